/*
 * Configuration screen for the large alarm widget: it supplies its own layout, the large templates
 * with and without clock, and settings built with the number 3 and the selected rule.
 */
package com.bradero.appwidget;

import com.bradero.main.LayoutIds;

public class ConfigureAlarmLargeWidgetActivity extends ConfigureAlarmWidgetActivity {

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_pick_alarm_widget_large;
    }

    @Override
    protected AlarmWidgetInfo getWidgetConfig() {
        // selectedRule must already be set when this is called.
        return new AlarmWidgetInfo(this, appWidgetId, 3, selectedRule.getId());
    }

    @Override
    protected WidgetTemplate[] getPageFragments() {
        return new WidgetTemplate[] {WidgetTemplate.LARGE, WidgetTemplate.LARGE_NO_CLOCK};
    }
}
