/*
 * Shows a list row summarizing upcoming alarms. refreshAlarms reads from the app database whether
 * the alarm action is active, the next timed rule and the active rules, and caches them as a rule
 * and three counts. buildContent turns those cached values into the row's title and description.
 * The constructor calls refreshAlarms once; later calls query the database again so the row can be
 * rebuilt with current values.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringIds;
import com.bradero.main.StringResources;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.ui.listviewitems.actionbuttons.MaterialTextActionButton;
import com.bradero.ui.triggers.TimeProperties;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.CalendarSummaryFormatter;
import com.bradero.utils.DateHelper;

import java.util.Arrays;
import java.util.List;

public class ListViewItemAlarms extends IconListItem {
    private boolean alarmsEnabled;
    private Rule rule;
    private int todayCount;
    private int tomorrowCount;
    private int alarmCount;

    public ListViewItemAlarms(Context context, long id) {
        super(context, DrawableIds.ic_alarm_black_24dp, id, StringResources.empty, StringResources.empty);
        // The row always carries exactly one text action button, with action id 1 and the alarm
        // settings label.
        setActionButtons(Arrays.asList((ActionButton) new MaterialTextActionButton(1, getString2(StringResources.alarm_settings), 0)));

        refreshAlarms();
    }

    public void refreshAlarms() {
        // When alarms are disabled, nothing below runs, so the rule and counts keep the values
        // from the last refresh, which start as null and zero.
        alarmsEnabled = App.getDatabase().isActionActive(ActionType.ALARM);

        if(alarmsEnabled) {
            rule = App.getDatabase().getNextTimedRule();
            List<Rule> alarms = App.getDatabase().getActiveRules(true);
            alarmCount = alarms.size();

            // Both day counters are reset before recounting so that repeated refreshes do not add
            // up; alarmCount is overwritten by the list size instead.
            todayCount = 0;
            tomorrowCount = 0;
            for(Rule alarm : alarms) {
                if(alarm.hasTime()) {
                    TimeProperties timeProperties = alarm.getTimeProperties();
                    if(DateHelper.isToday(timeProperties.getNow())) {
                        todayCount++;
                    } else if(DateHelper.isToday(timeProperties.getNow().minusDays(1))) {
                        tomorrowCount++;
                    }
                }
            }
        }
    }

    public boolean isAlarmsEnabled() {
        return alarmsEnabled;
    }

    /**
     * True only when a next timed rule was found and at least one active rule exists.
     */
    public boolean hasAlarms() {
        return rule != null && alarmCount > 0;
    }

    public Rule getRule() {
        return rule;
    }

    @Override
    public View buildContent(LayoutInflater inflater, View view, View parent) {
        view = super.buildContent(inflater, view, parent);

        // Shows the placeholder texts when there are no active rules or no next timed rule.
        if (alarmCount == 0 || rule == null) {
            setTitle(AndroidUtils.getLocalizedString(context, StringResources.no_rules_set, StringResources.no_alarms_set));
            setDescription(context.getString(StringResources.add_rule_subtitle));
        } else if (rule.hasTimeProperties()) {
            setTitle(new CalendarSummaryFormatter(context, rule.getTimeProperties()).summarize(""));
            // Alarms for today take precedence over those for tomorrow, and the total count is
            // used only when neither day has any.
            if(todayCount > 0) {
                setDescription(context.getResources().getQuantityString(StringIds.alarms_set_for, todayCount - 1, context.getString(StringResources.today), todayCount - 1));
            } else if(tomorrowCount > 0) {
                setDescription(context.getResources().getQuantityString(StringIds.alarms_set_for, tomorrowCount - 1, context.getString(StringResources.tomorrow), tomorrowCount - 1));
            } else {
                setDescription(context.getResources().getQuantityString(StringIds.alarms_set, alarmCount - 1, alarmCount - 1));
            }
        }

        return view;
    }
}
