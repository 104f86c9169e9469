/*
 * Configures a plugin action that the host app stores and later fires for one chosen rule, and
 * lets the user preview the variables that action would publish. onCreate reads the incoming host
 * bundle, restores its rule ids into a single-choice picker fragment and wires a test button.
 * onRulesLoaded receives the picker's selection into the shared fields rules and ruleIds. finish
 * then turns ruleIds into the result bundle and blurb. The static fetchTestVariables chains a
 * weather lookup and a calendar lookup before building a map of variable names to values, which
 * the test button shows in a dialog.
 */
package com.bradero.tasker.variablesplugin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.alralio.ids.IntegerIds;
import com.alralio.ids.LayoutIds;
import com.alralio.ids.StringResources;
import com.alralio.ids.ViewIds;
import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.appwidget.QuickRulePickerFragment;
import com.bradero.db.RulesListCallback;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionCalendarEntries;
import com.bradero.model.actions.ActionNote;
import com.bradero.model.actions.ActionWeatherForecast;
import com.bradero.model.actions.Appointment;
import com.bradero.model.weather.WeatherInfo;
import com.bradero.services.location.LocationUtils;
import com.bradero.services.location.ResultCallback;
import com.bradero.tasker.AbstractPluginActivity;
import com.bradero.tasker.BundleValidator;
import com.bradero.tasker.PluginBundleManager;
import com.bradero.tasker.TaskerPlugin;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ViewFactory;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.DateTime;

public class UpdateVariablesActivity extends AbstractPluginActivity implements RulesListCallback {

    /**
     * Starts empty and is filled only by setTitleFromCallingPackage during finish, just before it
     * is truncated into the result.
     */
    String blurb = "";
    /**
     * Comes from the incoming bundle on a fresh start and is replaced by onRulesLoaded; finish
     * returns a result only while this holds at least one id.
     */
    private long[] ruleIds;
    private TextView titleView;
    private QuickRulePickerFragment rulePicker;
    /**
     * Assigned only by onRulesLoaded with a non-empty list; both the test button and the blurb
     * treat element 0 as the selected rule.
     */
    List<Rule> rules;

    /**
     * Runs two nested callbacks, weather details first and then calendar entries, and builds the
     * map inside the inner one, so the callback fires once after both steps. A null weather
     * action, null rule or null calendar action only drops that group of keys; the location keys
     * are always present.
     */
    public static void fetchTestVariables(final Context context, final Rule rule, final ResultCallback<Map<String, String>> callback) {

        new ActionWeatherForecast().writeDetails(new ActionCallback() {

            @Override
            public void visit(final Action weatherAction) {
                new ActionCalendarEntries().executeWith(context, new ActionCallback() {

                    @Override
                    public void visit(Action action) {
                        // LinkedHashMap keeps insertion order, so the dialog lists keys in the
                        // order they are added below.
                        Map<String, String> map = new LinkedHashMap<String, String>();

                        // Last known location
                        LocationCoordinates locationCoordinates = LocationUtils.getLastKnownLocation(App.getPreferences());
                        map.put("%lastknownlat", Double.toString(locationCoordinates.latitude));
                        map.put("%lastknownlon", Double.toString(locationCoordinates.longitude));

                        // Weather status
                        if (weatherAction != null) {
                            ActionWeatherForecast forecast = (ActionWeatherForecast) weatherAction;
                            // Weather keys appear only once the forecast reports loaded data;
                            // otherwise the map has no weather entries at all.
                            if (forecast.isWeatherLoaded()) {
                                WeatherInfo weatherInfo = forecast.getWeatherInfo();
                                map.put("%weatherdesc", weatherInfo.getDaySummary(App.getSupportedLocale().getLanguage()));
                                map.put("%tempnow", weatherInfo.getTemperature());
                                map.put("%tempmax", weatherInfo.getTempMax());
                                map.put("%tempmin", weatherInfo.getTempMin());
                                map.put("%chancerain", weatherInfo.getChanceOfRain());
                                map.put("%sunrise", weatherInfo.getSunriseText());
                                map.put("%sunset", weatherInfo.getSunsetText());
                            }
                        }

                        // Rule
                        if (rule != null) {
                            // The active flag is published as the string "1" or "0", as is
                            // %hastime.
                            map.put("%alarmid", Long.toString(rule.getId()));
                            map.put("%isactive", rule.getActive() ? "1" : "0");
                            // The label is added only when hasActionType(NOTE) returns true, and
                            // the found action is then cast to ActionNote.
                            if (rule.hasActionType(ActionType.NOTE)) {
                                map.put("%label", ((ActionNote) rule.findAction(ActionType.NOTE)).getDisplayText());
                            }

                            // Date time
                            boolean hasTime = rule.hasTime() && rule.getTimeProperties().isActive(context);
                            hasTime = hasTime && rule.getTimeProperties().getNow().isAfterNow();
                            map.put("%hastime", (hasTime ? "1" : "0"));
                            if (hasTime) {
                                DateTime dateTime = rule.getTimeProperties().getNow();
                                map.put("%year", Integer.toString(dateTime.getYear()));
                                map.put("%month", Integer.toString(dateTime.getMonthOfYear()));
                                map.put("%day", Integer.toString(dateTime.getDayOfMonth()));
                                map.put("%hour", Integer.toString(dateTime.getHourOfDay()));
                                map.put("%minute", Integer.toString(dateTime.getMinuteOfHour()));
                                DateFormatSymbols symbols = new DateFormatSymbols();
                                String[] weekNames = symbols.getShortWeekdays();
                                String[] longWeekNames = symbols.getWeekdays();
                                // DAY_OF_WEEK runs from 1 (Sunday) to 7, and the DateFormatSymbols
                                // arrays are indexed by those same constants, so element 0 is
                                // never read.
                                map.put("%shortweekday", weekNames[dateTime.toCalendar(App.getLocale()).get(Calendar.DAY_OF_WEEK)]);
                                map.put("%longweekday", longWeekNames[dateTime.toCalendar(App.getLocale()).get(Calendar.DAY_OF_WEEK)]);

                                // Time left until the rule fires
                                Period period = new Period(DateTime.now(), dateTime, PeriodType.yearMonthDayTime());
                                map.put("%yearsleft", Integer.toString(period.getYears()));
                                map.put("%monthsleft", Integer.toString(period.getMonths()));
                                map.put("%daysleft", Integer.toString(period.getDays()));
                                map.put("%hoursleft", Integer.toString(period.getHours()));
                                map.put("%minutesleft", Integer.toString(period.getMinutes()));
                                map.put("%secondsleft", Integer.toString(period.getSeconds()));
                                // Each total uses a new Period over the same two instants with a
                                // different PeriodType argument, and only one field of each is published.
                                period = new Period(DateTime.now(), dateTime, PeriodType.days());
                                map.put("%totaldaysleft", Integer.toString(period.getDays()));
                                period = new Period(DateTime.now(), dateTime, PeriodType.hours());
                                map.put("%totalhoursleft", Integer.toString(period.getHours()));
                                period = new Period(DateTime.now(), dateTime, PeriodType.minutes());
                                map.put("%totalminutesleft", Integer.toString(period.getMinutes()));
                                period = new Period(DateTime.now(), dateTime, PeriodType.seconds());
                                map.put("%totalsecondsleft", Integer.toString(period.getSeconds()));
                            }
                        }

                        // Calendar Events
                        if (action != null) {
                            // The counter advances only for appointments starting today, so
                            // numbering stays contiguous from 1. For appointments today, tomorrow,
                            // today, the keys get suffixes _1 and _2 and tomorrow's is skipped.
                            int i = 1;

                            for (Appointment appointment : ((ActionCalendarEntries) action).getAppointments()) {
                                if (DateUtils.isToday(appointment.start.getMillis())) {
                                    map.put("%start_millis_event_" + i, Long.toString(appointment.start.getMillis()));
                                    map.put("%end_millis_event_" + i, Long.toString(appointment.end.getMillis()));
                                    map.put("%time_event_" + i, appointment.getTimeText());
                                    map.put("%title_event_" + i, appointment.description);
                                    i++;
                                }
                            }
                        }

                        callback.callback(map);
                    }

                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BundleValidator.hasValidExtras(getIntent());

        // The rule configuration arrives nested under the host's bundle extra and is checked by
        // clearIfCorrupt before anything reads it.
        Bundle receivedBundle = getIntent().getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
        BundleValidator.clearIfCorrupt(receivedBundle);

        setContentView(LayoutIds.activity_tasker_update_variables);

        titleView = (TextView) findViewById(android.R.id.text1);
        titleView.setText(AndroidUtils.getLocalizedString(this, StringResources.tasker_update_rule_variables_title, StringResources.tasker_update_alarm_variables_title));

        // The picker fragment is declared in the layout just set, so it can be looked up only
        // after setContentView.
        rulePicker = (QuickRulePickerFragment) getSupportFragmentManager().findFragmentById(ViewIds.pick_rule_fragment);

        rulePicker.setShowNextRule(true);
        // Single choice, so at most one rule is selected at a time.
        rulePicker.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE, false);

        ((Button) findViewById(ViewIds.button_test)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same first-rule choice as the blurb; the rule is null until
                // onRulesLoaded has received a non-empty list.
                Rule rule = rules != null && rules.size() != 0 ? rules.get(0) : null;
                // Placeholder id: resolve to the actual next rule
                if (rule != null && rule.getId() == -2L) {
                    List<Rule> nextRules = App.getDatabase().getUpcomingTimedRules(1);
                    if (nextRules.size() == 1) {
                        rule = nextRules.get(0);
                    } else {
                        rule = null;
                    }
                }

                UpdateVariablesActivity.fetchTestVariables(UpdateVariablesActivity.this, rule, new ResultCallback<Map<String, String>>() {

                    @Override
                    public void callback(Map<String, String> result) {
                        showTestDialog(result);
                    }

                    // Builds HTML text: the intro string, a blank line, then one "<b>key</b> =
                    // value" line per entry in map order, rendered through Html.fromHtml.
                    public void showTestDialog(Map<String, String> map) {
                        ViewGroup layout;

                        // The pair's first view is what the dialog shows; the second is the group
                        // that receives the text view.
                        Pair pair = ViewFactory.createScrollPlaceholder(UpdateVariablesActivity.this);
                        layout = (ViewGroup) pair.second;

                        TextView textView = ViewFactory.createTextView(UpdateVariablesActivity.this, "");
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        textView.setLineSpacing(0, 1.2f);
                        ViewFactory.setPaddingDp(UpdateVariablesActivity.this, textView, 10, 10, 10, 10);

                        StringBuilder buffer = new StringBuilder();
                        buffer.append(UpdateVariablesActivity.this.getString(StringResources.tasker_update_rule_variables_dialog));
                        buffer.append("<br/><br/>");
                        for (String key : map.keySet()) {
                            buffer.append("<b>").append(key).append("</b> = ").append(map.get(key)).append("<br/>");
                        }

                        textView.setText(Html.fromHtml(buffer.toString()));
                        layout.addView(textView);

                        AlertDialogs.showCustomDialog(UpdateVariablesActivity.this.getString(StringResources.test), (View) pair.first, UpdateVariablesActivity.this, null);
                    }

                });
            }

        });

        // Ids are copied from the bundle into the picker only on first creation, not when the
        // activity is recreated from saved state.
        if (savedInstanceState == null) {
            if (PluginBundleManager.isBundleValid(receivedBundle, this)) {
                ruleIds = PluginBundleManager.getRuleIds(receivedBundle);
                rulePicker.setCheckedIds(ruleIds);
            }
        }
    }

    @Override
    public void finish() {

        // A result is set only when saving was not declined and ids exist; otherwise finish closes
        // without setting any result here.
        if (!isDontSaveRequested() && ruleIds != null && ruleIds.length > 0) {

            final Intent resultIntent = new Intent();

            final Bundle resultBundle = PluginBundleManager.buildBundle(getApplicationContext(), "", 1, ruleIds == null ? new long[]{Rule.NO_ID} : ruleIds);
            // Tells the receiver which action to run when the host fires this bundle.
            resultBundle.putString("com.bradero.extra_fire_action", "com.bradero.fire_action_update_variables");
            resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", resultBundle);

            // Must run before the next line, because it fills blurb from the title and the
            // selected rule's actions description.
            setTitleFromCallingPackage();
            resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", truncateBlurb(getApplicationContext(), blurb));
            // When the host's extras carry the synchronous-execution flag, the result asks it to
            // wait up to 3000 ms.
            if (TaskerPlugin.hasFlag32(getIntent().getExtras())) {
                App.log("EditNextAlarmActivity - hostSupportsSynchronousExecution()", LogType.LOG_TYPE_I);
                TaskerPlugin.setRequestedTimeout(resultIntent, 3000);
            }

            setResult(RESULT_OK, resultIntent);

        }

        super.finish();

    }

    /**
     * Cuts the blurb to the host's maximum length read from resources. With a maximum of 60 and a
     * blurb of 75 characters, the first 60 are returned; shorter blurbs come back unchanged.
     */
    static String truncateBlurb(final Context context, final String blurb) {
        final int maxBlurbLength = context.getResources().getInteger(IntegerIds.twofortyfouram_locale_maximum_blurb_length);
        if (blurb.length() > maxBlurbLength)
            return blurb.substring(0, maxBlurbLength);
        return blurb;
    }

    private void setTitleFromCallingPackage() {

        StringBuilder buffer = new StringBuilder();

        buffer.append(titleView.getText());

        // The blurb is the title text, followed by ": " and the actions description when a rule is
        // selected.
        Rule rule = rules != null && rules.size() != 0 ? rules.get(0) : null;
        if (rule != null) {
            buffer.append(": " + rule.getActionsDescription());
        }

        blurb = buffer.toString();

    }

    @Override
    public void onRulesLoaded(List<Rule> rules) {

        // A null or empty list leaves rules and ruleIds untouched, so ids taken earlier from the
        // bundle still reach finish.
        if (rules != null && rules.size() > 0) {
            this.rules = rules;
            ruleIds = new long[rules.size()];
            // Ids are copied in list order, so ruleIds[i] matches rules.get(i).
            for (int i = 0; i < rules.size(); i++) {
                ruleIds[i] = this.rules.get(i).getId();
            }
        }

    }

}
