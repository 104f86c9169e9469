/*
 * Turns a Rule into the ready-made texts, icon, visibilities and colors that a widget layout shows
 * for it. The constructor computes these once from the rule's TimeProperties: the relative day and
 * start time, the type name as summary, which of the two day views is visible, and the initials of
 * the seven weekdays in the default locale. The weekday flags and the active state are kept so
 * updateColors can map them to activeColor or inactiveColor. updateColors can be run again after
 * those fields change.
 */
package com.bradero.appwidget;

import android.content.Context;
import android.view.View;

import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.main.ColorResources;
import com.bradero.main.IconRes;
import com.bradero.main.StringResources;
import com.bradero.model.Rule;
import com.bradero.model.triggers.DaysOfWeek;
import com.bradero.model.triggers.IntervalType;
import com.bradero.ui.triggers.TimeProperties;
import com.bradero.utils.TextFormatUtils;

import java.text.DateFormatSymbols;

public class WidgetRuleData {

    public static final int DARK_GREY_COLOR = ColorResources.dark_grey;

    public final String dayText;
    public final String timeText;
    public final String summary;
    public final int iconRes;
    public final String sundayInitial;
    public final String mondayInitial;
    public final String tuesdayInitial;
    public final String wednesdayInitial;
    public final String thursdayInitial;
    public final String fridayInitial;
    public final String saturdayInitial;
    public final long ruleId;
    public String titleText;
    public String subtitleText;
    public String statusText;
    public String rawTextX;
    public String rawTextY;
    public int rawValueZ;
    int enabledColor;
    int focusColor;
    int pressedColor;
    int pendingColor;
    public int weekday1Color;
    public int weekday2Color;
    public int weekday3Color;
    public int weekday4Color;
    public int weekday5Color;
    public int weekday6Color;
    public int weekday7Color;


    final int dayRowVisibility;
    final int singleDayVisibility;
    boolean[] dayFlags;
    boolean enabled;

    int activeColor = ColorResources.black;
    int inactiveColor = DARK_GREY_COLOR;

    public WidgetRuleData(Context context, Rule rule) {
        this.ruleId = rule.getId();
        this.enabled = rule.getActive();

        TimeProperties timeProperties = rule.getTimeProperties();
        this.dayText = buildDayText(context, timeProperties);
        this.timeText = buildTimeText(context, timeProperties);
        this.summary = getSummary(context, timeProperties);
        // Only the active flag picks the icon; the time properties play no part.
        this.iconRes = getIconRes(rule.getActive());
        this.dayRowVisibility = getDayRowVisibility(context, timeProperties);
        this.singleDayVisibility = getSingleDayVisibility(context, timeProperties);

        // getShortWeekdays is indexed by Calendar day numbers, with index 0 unused and 1 for
        // Sunday through 7 for Saturday; each initial is the first character of that day's short
        // name in the default locale.
        String[] shortWeekdays = new DateFormatSymbols().getShortWeekdays();
        sundayInitial = Character.toString(shortWeekdays[1].charAt(0));
        mondayInitial = Character.toString(shortWeekdays[2].charAt(0));
        tuesdayInitial = Character.toString(shortWeekdays[3].charAt(0));
        wednesdayInitial = Character.toString(shortWeekdays[4].charAt(0));
        thursdayInitial = Character.toString(shortWeekdays[5].charAt(0));
        fridayInitial = Character.toString(shortWeekdays[6].charAt(0));
        saturdayInitial = Character.toString(shortWeekdays[7].charAt(0));

        // DaysOfWeek.DAY_TO_INDEX must map each of 1 to 7 to an index inside this array. A missing
        // key fails on unboxing.
        dayFlags = timeProperties.getTimeRange().toBooleanArray();

        updateColors();
    }

    public void updateColors() {
        this.enabledColor = enabled ? activeColor : inactiveColor;
        // weekdayN takes the flag stored at the index DAY_TO_INDEX gives for N; for example, if
        // that index for 3 holds true, weekday3Color is activeColor.
        this.weekday1Color = dayFlags[DaysOfWeek.DAY_TO_INDEX.get(1)] ? activeColor : inactiveColor;
        this.weekday2Color = dayFlags[DaysOfWeek.DAY_TO_INDEX.get(2)] ? activeColor : inactiveColor;
        this.weekday3Color = dayFlags[DaysOfWeek.DAY_TO_INDEX.get(3)] ? activeColor : inactiveColor;
        this.weekday4Color = dayFlags[DaysOfWeek.DAY_TO_INDEX.get(4)] ? activeColor : inactiveColor;
        this.weekday5Color = dayFlags[DaysOfWeek.DAY_TO_INDEX.get(5)] ? activeColor : inactiveColor;
        this.weekday6Color = dayFlags[DaysOfWeek.DAY_TO_INDEX.get(6)] ? activeColor : inactiveColor;
        this.weekday7Color = dayFlags[DaysOfWeek.DAY_TO_INDEX.get(7)] ? activeColor : inactiveColor;
    }

    public int getIconRes(boolean ruleIsActive) {
        return ruleIsActive ? IconRes.ic_widget_alarm : IconRes.ic_widget_alarm_disabled;
    }

    public int getDayRowVisibility(Context context, TimeProperties timeProperties) {
        // GONE only when the rule repeats on a set other than EVERY_DAY, and visible for one-off
        // and every-day rules; always the opposite of getSingleDayVisibility.
        return timeProperties.isRepeating() && (!timeProperties.isRepeating() || timeProperties.getTimeSet() != IntervalType.EVERY_DAY)
                ? View.GONE : View.VISIBLE;
    }

    public int getSingleDayVisibility(Context context, TimeProperties timeProperties) {
        // VISIBLE only for a rule repeating on a set other than EVERY_DAY (a non-repeating rule
        // gives GONE), so exactly one of the two day views is shown.
        return !timeProperties.isRepeating() || timeProperties.isRepeating() && timeProperties.getTimeSet() == IntervalType.EVERY_DAY
                ? View.GONE : View.VISIBLE;
    }

    public String getSummary(Context context, TimeProperties timeProperties) {
        return timeProperties.getTypeName();
    }

    public String buildDayText(Context context, TimeProperties timeProperties) {
        // The relative day, or the no-events string when the time properties are inactive.
        return timeProperties.isActive(context) ? TextFormatUtils.capitalizeWord(
                AlarmDisplayUtils.formatRelativeDay(context, timeProperties.getStartTime()))
                : context.getString(StringResources.action_calendar_no_events);
    }

    public String buildTimeText(Context context, TimeProperties timeProperties) {
        // Gives the start time in the device's time format when active, otherwise a dash, paired
        // with the no-events text from buildDayText.
        return timeProperties.isActive(context)
                ? com.alralio.commons.compat.DeviceUtils.getTimeFormat(context).format(timeProperties.getStartTime().toDate())
                : "-";
    }

}
