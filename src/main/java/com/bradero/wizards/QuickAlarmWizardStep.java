/*
 * Builds the wizard model for a quick alarm rule from an incoming intent. createStepList starts
 * from the category named by the CATEGORY extra, or from a default rule. It then fills a time
 * trigger and a note action according to the intent action: set-alarm intents (standard or wear)
 * supply hour, minutes, days, message, ringtone, vibrate and an optional date; send intents turn
 * shared text into a note; any other action supplies a ready trigger and note as parcelable
 * extras. The rule's wizard items form the step list, and a set skipUi flag is announced with a
 * sticky Divider event.
 */
package com.bradero.wizards;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.text.TextUtils;

import com.alralio.commons.UiHelper;
import com.alralio.commons.ui2.WizardModel;
import com.alralio.commons.ui.base.StepList;
import com.alralio.commons.ui.base.WizardStep;
import com.alralio.rule.Divider;
import com.bradero.alarm.RingOption;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.actions.ActionNote;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.model.triggers.DaysOfWeek;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.services.CheckForNewCalendarEventsService;
import com.bradero.utils.UiUtils;

import de.greenrobot.event.EventBus;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;

public class QuickAlarmWizardStep extends WizardModel {

    // Rule to be created
    private RuleQuickAlarm rule;

    private int hour;
    private int minute;
    private ArrayList<Integer> days;
    private String message;

    private String ringtone;

    private boolean vibrate;

    /**
     * Reset on each createStepList; it becomes true only for set-alarm intents on API 19+ that ask
     * to skip UI and give a valid time.
     */
    public boolean skipUi;

    public QuickAlarmWizardStep(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    @TargetApi(19)
    protected StepList createStepList() {
        skipUi = false;
        // Set parameters from extras
        if (intent != null) {
            // A missing extra gives id 0; whether the lookup yields a category decides between
            // createFromCategory and createDefault.
            final long categoryId = intent.getLongExtra("com.bradero.extra.CATEGORY", 0L);
            AlarmCategory alarmCategory = (AlarmCategory) App.getDatabase().getRule(categoryId);
            if (alarmCategory != null) {
                rule = RuleQuickAlarm.createFromCategory(context, alarmCategory);
            } else {
                rule = RuleQuickAlarm.createDefault(context);
            }

            ActionAlarm alarmAction = this.rule.getAlarmAction();
            ActionNote note;
            TriggerTime time;
            // Both flags are only read in the set-alarm branch, so other intents leave
            // deleteAfterRun as the rule already has it.
            boolean hasDeleteVar = false;
            boolean deleteVar = false;

            if (AlarmClock.ACTION_SET_ALARM.equals(intent.getAction())
                    || "com.bradero.wear.action.SET_ALARM".equals(intent.getAction())) {

                final boolean hasAlarmInfo = intent.hasExtra(AlarmClock.EXTRA_HOUR) && intent.hasExtra(AlarmClock.EXTRA_MINUTES);
                // Before API 19 days is an empty list; on API 19+ an absent EXTRA_DAYS gives null,
                // and both mean no repetition below.
                days = UiUtils.API_19 ? intent.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS) : new ArrayList<Integer>();
                message = intent.getStringExtra(AlarmClock.EXTRA_MESSAGE);
                skipUi = UiUtils.API_19 && intent.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false);
                // Implementation of additional Intent extras supported by Alarm Clock
                final boolean hasRingtone = intent.hasExtra(AlarmClock.EXTRA_RINGTONE);
                ringtone = intent.getStringExtra(AlarmClock.EXTRA_RINGTONE);
                final boolean hasVibrate = intent.hasExtra(AlarmClock.EXTRA_VIBRATE);
                // Defaults to true but is applied only when the extra is actually present.
                vibrate = intent.getBooleanExtra(AlarmClock.EXTRA_VIBRATE, true);
                hasDeleteVar = intent.hasExtra("com.bradero.extra.DELETE_VAR");
                deleteVar = intent.getBooleanExtra("com.bradero.extra.DELETE_VAR", false);
                // Without hour and minute the alarm starts now
                if (!hasAlarmInfo) {
                    // Without both hour and minutes the alarm is a one-off at the current time,
                    // and the days and date extras are ignored.
                    time = new TriggerTime(DateTime.now(), 0, IntervalType.NO_REPETITION);
                } else {
                    // Extract alarm hour and minute
                    hour = intent.getIntExtra(AlarmClock.EXTRA_HOUR, DateTime.now().getHourOfDay());
                    minute = intent.getIntExtra(AlarmClock.EXTRA_MINUTES, DateTime.now().getMinuteOfHour());
                    // If invalid parameters used the defaults
                    if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
                        this.hour = DateTime.now().getHourOfDay();
                        this.minute = DateTime.now().getMinuteOfHour();
                        // If wrong parameters we do not skip UI
                        skipUi = false;
                        UiHelper.showLongToast(context.getString(StringResources.alert_wrong_parameters_time), context);
                    }

                    // Build and initialize trigger time
                    IntervalType intervalType = IntervalType.NO_REPETITION;
                    boolean moreThanOneDay = false;
                    // Starts with no weekday set; it stays empty for one-off alarms.
                    DaysOfWeek daysOfWeek = new DaysOfWeek(0);
                    // Check if days to repeat alarm set
                    if (days != null && days.size() > 0) {
                        intervalType = IntervalType.EVERY_WEEK;
                        moreThanOneDay = true;
                        // Mark every requested day
                        for (Integer day : days) {
                            // Day values from the extra are passed unchanged to setDay.
                            daysOfWeek.setDay(day, true);
                        }
                    }
                    // The date extras are read only when SETDATE_VAR is true; otherwise today's
                    // date is used, with today's values as defaults for each missing field.
                    boolean setDate = intent.getBooleanExtra("com.bradero.extra.SETDATE_VAR", false);
                    int year = DateTime.now().getYear();
                    int month = DateTime.now().getMonthOfYear();
                    int day = DateTime.now().getDayOfMonth();
                    if (setDate) {
                        year = intent.getIntExtra("com.bradero.extra.YEAR_VAR", DateTime.now().getYear());
                        month = intent.getIntExtra("com.bradero.extra.MONTH_VAR", DateTime.now().getMonthOfYear());
                        day = intent.getIntExtra("com.bradero.extra.DAY_VAR", DateTime.now().getDayOfMonth());
                    }

                    // Build start date
                    DateTime startDate = new DateTime(
                            year, month, day, hour, minute);
                    // If the start date is already in the past, move it a day ahead
                    if (startDate.isBeforeNow()) {
                        // Example: now 10:30 and a requested 07:00 today gives 07:00 tomorrow; a
                        // supplied past date likewise moves only one day. Joda's constructor
                        // throws on an impossible date such as month 13.
                        startDate = startDate.plusDays(1);
                    }
                    time = new TriggerTime(startDate, moreThanOneDay ? 1 : 0, intervalType);
                    time.setWeekdays(daysOfWeek);
                }

                note = new ActionNote();
                // message stays null when EXTRA_MESSAGE is absent.
                note.setText(message);

                // Use the given ringtone as alert
                if (hasRingtone && !TextUtils.isEmpty(ringtone)) {
                    // A non-empty ringtone sets alert type 0 with that URI; an absent or empty one
                    // keeps the alert from the category or the default.
                    alarmAction.setAlertType(0);
                    alarmAction.setAlertUri(ringtone);
                }
                // Only an explicit vibrate request changes the vibrate options
                if (hasVibrate && vibrate) {
                    alarmAction.setVibrateOptions(EnumSet.of(RingOption.RING_OPTION_VIBRATE));
                }
            } else if (Intent.ACTION_SEND.equals(intent.getAction())) {
                // Shared content gets a default TriggerTime.
                time = new TriggerTime();
                note = new ActionNote();
                // Only text/plain fills the note; any other type leaves it empty.
                if ("text/plain".equalsIgnoreCase(intent.getType())) {
                    String msg = "";
                    String EXTRA_TEXT = intent.getStringExtra(Intent.EXTRA_TEXT);
                    String EXTRA_SUBJECT = intent.getStringExtra(Intent.EXTRA_SUBJECT);
                    // Subject and text swap roles when a subject exists, the text is empty, or the
                    // text exceeds 30 characters; e.g. a 45-character text without a subject gives
                    // a null note text and the full text as extra, while a 20-character text
                    // without a subject becomes the note text with an empty extra.
                    if (!TextUtils.isEmpty(EXTRA_SUBJECT) || TextUtils.isEmpty(EXTRA_TEXT)
                            || EXTRA_TEXT.length() > 30) {
                        msg = EXTRA_TEXT;
                        EXTRA_TEXT = EXTRA_SUBJECT;
                    }
                    note.setText(EXTRA_TEXT);
                    note.setExtra(msg);
                }
            } else {
                // Any other action clears the calendar-event notification and takes the trigger
                // and note as given in the extras.
                CheckForNewCalendarEventsService.cancelNotification(App.getContext());
                time = (TriggerTime) intent.getParcelableExtra("extra_trigger_time");
                note = (ActionNote) intent.getParcelableExtra("extra_custom_message");
            }
            // Each intent branch ends by adding its trigger and note here.
            rule.addTrigger(time);
            rule.addAction(note);
            // Initialize delete var if available
            if (hasDeleteVar) {
                rule.setDeleteAfterRun(deleteVar);
            }
        } else {
            // Without an intent, initDefaults supplies the rule and no trigger or note is added.
            this.rule = RuleQuickAlarm.initDefaults();
        }

        StepList list = new StepList();
        // The first trigger, if any, is passed both as the only allowed trigger and as the
        // selected one; with no triggers both are null.
        WizardStep[] steps = rule.createWizardItems(this, this, skipUi, rule.getTriggers().size() > 0 ? new Trigger[]{(Trigger) rule.getTriggers().get(0)} : null, rule.getTriggers().size() > 0 ? (Trigger) rule.getTriggers().get(0) : null);
        // A null result leaves the step list empty.
        if (steps != null) {
            list.addAll(Arrays.asList(steps));
        }

        if (skipUi) {
            // Notify that the UI is skipped
            EventBus.getDefault().postSticky(new Divider());
        }

        return list;
    }

    public RuleQuickAlarm getRule() {
        return rule;
    }

    @Override
    public Boolean validate() {
        return false;
    }
}
