/*
 * Looks for calendar events that have changed and start within about a week, and offers a
 * notification suggesting an alarm for one of them. onHandleIntent loads appointments through
 * ActionCalendarEntries with a dirty-row selection. It skips monthly and yearly repeats and events
 * already notified, then passes the first remaining event to scheduleNotification. That method
 * builds the alarm trigger and message and posts a notification whose yes action opens
 * NewQuickAlarmWizard and whose no action goes to CalendarChangedReceiver. It then records the
 * event's start time and id in preferences, so the event is not offered again.
 */
package com.bradero.services;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.alarm.StringSetPrefs;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.actions.ActionCalendarEntries;
import com.bradero.model.actions.ActionNote;
import com.bradero.model.actions.Appointment;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.receivers.CalendarChangedReceiver;
import com.bradero.wizards.NewQuickAlarmWizard;

import org.joda.time.DateTime;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

@TargetApi(14)
public class CheckForNewCalendarEventsService extends IntentService {

    /**
     * Built once when the service instance is created, so the time cut-off is fixed at
     * construction, not at each intent; it selects rows marked dirty and not deleted that start
     * after that time.
     */
    final String eventSelection = "dirty=1 AND deleted=0 AND dtstart > " + Calendar.getInstance().getTimeInMillis();

    public CheckForNewCalendarEventsService() {
        super("CheckForNewCalendarEventsService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        App.log("CheckForNewCalendarEventsService - onHandleIntent()", LogType.LOG_TYPE_D);
        try {
            DateTime receivedDate = DateTime.now();
            // The start time set on the action is now plus getDefaultPriority() plus 5 minutes;
            // for example, a value of 10 gives now + 15 minutes.
            DateTime end = receivedDate.plusMinutes(App.getDefaultPriority() + 5);

            ActionCalendarEntries action = new ActionCalendarEntries();
            action.setStartTime(end);
            action.setSelection(eventSelection);
            action.setProjection(ActionCalendarEntries.PROJECTION_WITH_RRULE);
            action.buildText(this);

            Set<String> datesAlreadyNotified;
            Set<String> idsAlreadyNotified;
            if (action.getAppointments() != null && action.getAppointments().size() > 0) {
                for (Appointment appointment : action.getAppointments()) {
                    App.log(appointment.description + ": rrule " + appointment.rrule, LogType.LOG_TYPE_V);

                    // Monthly and yearly repeating events are skipped
                    if (appointment.repetition == IntervalType.EVERY_MONTH || appointment.repetition == IntervalType.EVERY_YEAR) {
                        continue;
                    }

                    // Only events starting less than a week from now qualify: an event in 3 days
                    // gives start minus one week = 4 days ago, which is before now, while one in
                    // 10 days gives 3 days ahead and is skipped.
                    if (appointment.start.minusWeeks(1).isBeforeNow()) {
                        // Both sets are reloaded for each qualifying appointment, so the check
                        // sees what preferences currently hold.
                        datesAlreadyNotified = StringSetPrefs.getStringSetCompat(App.getPreferences(), "key_list_notified_event_dates", new HashSet<String>());
                        idsAlreadyNotified = StringSetPrefs.getStringSetCompat(App.getPreferences(), "key_list_notified_event_ids", new HashSet<String>());
                        // Is the event already notified?
                        if (!datesAlreadyNotified.contains(Long.toString(appointment.start.getMillis()))
                                && !idsAlreadyNotified.contains(Long.toString(appointment.id))) {
                            // An event is offered only if neither its start time in milliseconds
                            // nor its id is recorded. The break limits each run to one
                            // notification, since they all share one notification id.
                            scheduleNotification(appointment, datesAlreadyNotified);
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable is logged and reported, so a failed query ends this intent without
            // crashing the service.
            String message = "CheckForNewCalendarEventsService - Error checking for new events: " + e.getMessage();
            App.log(message, LogType.LOG_TYPE_E);
            App.reportThrowableWithData(message, new HashMap<String, String>(), e);
        }
    }

    @TargetApi(16)
    private void scheduleNotification(Appointment appointment, Set<String> datesAlreadyNotified) {
        // The alarm fires getCalendarInterval() minutes before the event and keeps its interval,
        // repetition and weekdays; for example, an interval of 30 for a 9:00 event gives 8:30.
        TriggerTime triggerTime = new TriggerTime(appointment.start.minusMinutes(App.getCalendarInterval()), appointment.interval, appointment.repetition);
        triggerTime.setWeekdays(appointment.weekdays);

        ActionNote actionNote = new ActionNote();
        actionNote.setText(appointment.getDisplayText());

        Intent dismissIntent = new Intent(this, CalendarChangedReceiver.class);
        dismissIntent.putExtra("extra_appointment_id", appointment.id);
        dismissIntent.setAction("dismiss_set_alarm_notification");

        Intent calendarIntent = new Intent(this, NewQuickAlarmWizard.class);
        calendarIntent.setPackage(App.getConfig().getAppPackageName());
        calendarIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        calendarIntent.putExtra("extra_trigger_time", triggerTime);
        calendarIntent.putExtra("extra_custom_message", actionNote);
        // Request code 0 is reused, so FLAG_CANCEL_CURRENT replaces any earlier wizard intent with
        // the new trigger and message, and FLAG_UPDATE_CURRENT refreshes the appointment id in the
        // dismiss intent.
        PendingIntent launchCalendarIntent = PendingIntent.getActivity(this, 0, calendarIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(this, 0, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping the notification or choosing yes opens the wizard; choosing no or swiping it
        // away sends the dismiss broadcast.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(getString(StringResources.notification_set_alarm, AlarmDisplayUtils.formatDateTime(this, triggerTime.getNow(), false)))
                .setContentText(appointment.getDisplayText())
                .setSmallIcon(DrawableIds.stat_notify_alarm)
                .setOngoing(false)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setWhen(0L)
                .setContentIntent(launchCalendarIntent)
                .setDeleteIntent(dismissPendingIntent)
                .addAction(DrawableIds.ic_action_cancel_holo_dark, getResources().getString(StringResources.no), dismissPendingIntent)
                .addAction(DrawableIds.ic_action_tick_holo_dark, getResources().getString(StringResources.yes), launchCalendarIntent);

        // The id -10 is fixed, so a new notification replaces the previous one and
        // cancelNotification can remove it.
        notificationManager.notify(-10, notificationBuilder.build());

        // Recorded start times that are already past are pruned before the new one is added, which
        // keeps the date set from growing; each entry is parsed back from its millisecond string.
        for (Iterator<String> iterator = datesAlreadyNotified.iterator(); iterator.hasNext();) {
            String element = iterator.next();
            if (new DateTime(Long.valueOf(element)).isBeforeNow()) {
                iterator.remove();
            }
        }
        datesAlreadyNotified.add(Long.toString(appointment.start.getMillis()));
        SharedPreferences.Editor editor = App.getPreferences().edit();
        StringSetPrefs.putStringSetCompat(editor, "key_list_notified_event_dates", datesAlreadyNotified);
        editor.commit();
        // Ids are stored only when positive; otherwise the date entry alone prevents the event
        // from being offered again.
        if (appointment.id > 0) {
            Set<String> idsAlreadyNotified = StringSetPrefs.getStringSetCompat(App.getPreferences(), "key_list_notified_event_ids", new HashSet<String>());
            idsAlreadyNotified.add(Long.toString(appointment.id));
            StringSetPrefs.putStringSetCompat(editor, "key_list_notified_event_ids", idsAlreadyNotified);
            // The same editor is committed a second time to write the id set after the date set.
            editor.commit();
        }
    }

    /**
     * Removes the set-alarm notification by the same fixed id used in scheduleNotification.
     */
    public static void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(-10);
    }

}
