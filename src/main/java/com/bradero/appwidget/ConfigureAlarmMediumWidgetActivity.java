/*
 * Configuration screen for the medium alarm widget: it supplies its own layout, the medium
 * templates with and without clock, and settings built with the number 2 and the selected rule.
 */
package com.bradero.appwidget;

import com.bradero.main.LayoutIds;

public class ConfigureAlarmMediumWidgetActivity extends ConfigureAlarmWidgetActivity {
    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_pick_alarm_widget_medium;
    }

    @Override
    protected AlarmWidgetInfo getWidgetConfig() {
        // selectedRule must already be set when this is called.
        return new AlarmWidgetInfo(this, appWidgetId, 2, selectedRule.getId());
    }

    @Override
    protected WidgetTemplate[] getPageFragments() {
        return new WidgetTemplate[] {WidgetTemplate.MEDIUM, WidgetTemplate.MEDIUM_NO_CLOCK};
    }
}
