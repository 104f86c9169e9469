// Stand-in for the plug-in host library's com.pluginhost.ui.TitleHelper (not served): builds a plug-in screen's
// title as "host breadcrumb > this screen" from the Locale/Tasker breadcrumb extra, or just this screen's name.
package com.pluginhost.ui;

import android.content.Context;
import android.content.Intent;

public final class TitleHelper {

    private static final String EXTRA_STRING_BREADCRUMB = "com.twofortyfouram.locale.intent.extra.BREADCRUMB";

    private TitleHelper() {
    }

    public static CharSequence buildTitle(Context context, Intent intent, String currentCrumb) {
        String breadcrumb = intent == null ? null : intent.getStringExtra(EXTRA_STRING_BREADCRUMB);
        return breadcrumb == null ? currentCrumb : breadcrumb + " > " + currentCrumb;
    }
}
