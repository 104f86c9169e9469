/*
 * Creates an AdProvider inside a LinearLayout root; TalkerConfig.createView delegates here.
 */
package com.bradero.main;

import android.app.Activity;
import android.widget.LinearLayout;

import com.bradero.ads.AdProvider;

public interface ViewFactory {

  AdProvider createView(Activity activity, String currentClockPackage, int resourceId, LinearLayout root);
}
