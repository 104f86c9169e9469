/*
 * Configuration screen for the small alarm widget, and the base that the medium and large screens
 * extend with a different layout, templates and number. It keeps a local preview of the widget in
 * step with the chosen settings. onButtonClick binds the preview's views. applySettings then fills
 * them from a rule and the widget preferences, using the same WidgetRuleData values the provider
 * pushes to the real widget. getWidgetConfig builds the settings to store from the selected rule.
 */
package com.bradero.appwidget;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.model.Rule;

public class ConfigureAlarmWidgetActivity extends AbstractConfigureAlarmWidgetActivity {


    /**
     * Views of the current preview, set by onButtonClick and read by applySettings. They stay null
     * until a non-null root has been bound, so onButtonClick must run first.
     */
    protected TextView weekdayFriView;
    protected TextView weekdaySatView;
    protected ImageView backgroundView;
    protected ImageView alarmImageView;
    protected ImageView arrowView;
    /**
     * Display values for the last rule passed to applySettings.
     */
    protected WidgetRuleData ruleDisplay;
    protected TextView dateView;
    protected TextView timeView;
    protected TextView repeatView;
    protected ViewGroup weekdaysContainer;
    protected TextView sundayView;
    protected TextView mondayView;
    protected TextView tuesdayView;
    protected TextView wednesdayView;
    protected TextView thursdayView;

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_pick_alarm_widget_small;
    }

    @Override
    protected void onButtonClick(View rootView) {
        // A null root leaves the previous bindings in place.
        if (rootView != null) {
            dateView = (TextView) rootView.findViewById(ResourceIds.text_date);
            timeView = (TextView) rootView.findViewById(ResourceIds.text_time);
            repeatView = (TextView) rootView.findViewById(ResourceIds.text_repeat);
            weekdaysContainer = (ViewGroup) rootView.findViewById(ResourceIds.repeat_weekdays);

            sundayView = (TextView) rootView.findViewById(ResourceIds.text_weekday_sun);
            mondayView = (TextView) rootView.findViewById(ResourceIds.text_weekday_mon);
            tuesdayView = (TextView) rootView.findViewById(ResourceIds.text_weekday_tue);
            wednesdayView = (TextView) rootView.findViewById(ResourceIds.text_weekday_wed);
            thursdayView = (TextView) rootView.findViewById(ResourceIds.text_weekday_thu);
            weekdayFriView = (TextView) rootView.findViewById(ResourceIds.text_weekday_fri);
            weekdaySatView = (TextView) rootView.findViewById(ResourceIds.text_weekday_sat);

            alarmImageView = (ImageView) rootView.findViewById(ResourceIds.image_alarm);
            backgroundView = (ImageView) rootView.findViewById(ResourceIds.widget_background);
            arrowView = (ImageView) rootView.findViewById(ResourceIds.arrow_left);
        }
    }

    @Override
    protected void applySettings(Rule rule, WidgetPreferences prefs) {
        /**
         * Update Rule Info
         */
        if (rule != null) {
            // Follows the same order as createAlarmViews: both colors are set before updateColors,
            // and the weekday colors are read after it.
            ruleDisplay = new WidgetRuleData(this, rule);
            ruleDisplay.activeColor = prefs.getEnabledFontColor();
            ruleDisplay.inactiveColor = prefs.getDisabledFontColor();
            ruleDisplay.updateColors();

            sundayView.setTextColor(ruleDisplay.weekday1Color);
            mondayView.setTextColor(ruleDisplay.weekday2Color);
            tuesdayView.setTextColor(ruleDisplay.weekday3Color);
            wednesdayView.setTextColor(ruleDisplay.weekday4Color);
            thursdayView.setTextColor(ruleDisplay.weekday5Color);
            weekdayFriView.setTextColor(ruleDisplay.weekday6Color);
            weekdaySatView.setTextColor(ruleDisplay.weekday7Color);

            dateView.setText(ruleDisplay.dayText);
            timeView.setText(ruleDisplay.timeText);
            repeatView.setText(ruleDisplay.summary);

            repeatView.setVisibility(ruleDisplay.dayRowVisibility);
            weekdaysContainer.setVisibility(ruleDisplay.singleDayVisibility);
            alarmImageView.setImageResource(ruleDisplay.iconRes);
        }

        // This block runs even without a rule, but only once the background view is bound. It also
        // uses the arrow and text views bound alongside it.
        if (backgroundView != null) {
            LayerDrawable layerDrawable = (LayerDrawable) backgroundView.getDrawable();
            GradientDrawable contentRectangle = (GradientDrawable) layerDrawable.findDrawableByLayerId(ResourceIds.background_content);
            // The preview's own drawable is tinted in place, with no bitmap round trip as in the
            // provider. SRC_IN on the arrow colors only its opaque pixels.
            contentRectangle.setColor(prefs.getBackgroundColor());
            arrowView.getDrawable().setColorFilter(prefs.getBackgroundColor(), PorterDuff.Mode.SRC_IN);
            // These colors are applied after the rule block, so the time text ends in the enabled
            // font color and the date and repeat text in the disabled one.
            dateView.setTextColor(prefs.getDisabledFontColor());
            timeView.setTextColor(prefs.getEnabledFontColor());
            repeatView.setTextColor(prefs.getDisabledFontColor());
        }
    }


    @Override
    protected AlarmWidgetInfo getWidgetConfig() {
        // selectedRule must already be set; this screen passes the number 1.
        return new AlarmWidgetInfo(this, appWidgetId, 1, selectedRule.getId());
    }

    @Override
    protected WidgetTemplate[] getPageFragments() {
        return new WidgetTemplate[] {WidgetTemplate.SMALL, WidgetTemplate.SMALL_NO_CLOCK};
    }
}
