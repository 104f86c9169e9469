/*
 * Pages through widget previews, one WidgetPreviewFragment for each entry in the templates array,
 * in array order.
 */
package com.bradero.appwidget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    final AbstractConfigureAlarmWidgetActivity activity;
    WidgetTemplate[] templates;

    public PreviewPagerAdapter(AbstractConfigureAlarmWidgetActivity activity, FragmentManager fragmentManager, WidgetTemplate[] templates) {
        super(fragmentManager);
        this.activity = activity;
        this.templates = templates;
    }

    // Keeps the given preview fragment and refreshes the widget preview with it
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        activity.previewFragment = (WidgetPreviewFragment) object;
        // The new page's root view goes through the activity's button handler first, then the
        // current rule and settings are applied, so the preview redraws for the template just
        // selected.
        activity.onButtonClick((View) activity.previewFragment.getRootView());
        activity.applySettings(activity.currentRule, activity.getSettings());
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to templates.length - 1, since getCount returns the array length.
        return WidgetPreviewFragment.newInstance(templates[position]);
    }

    @Override
    public int getCount() {
        return templates.length;
    }

}
