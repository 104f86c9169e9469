/*
 * Drives the calendar jobs from their entry points against CalendarTestProvider, with
 * READ_CALENDAR granted. Rules are saved through the database's background save and events through
 * the content resolver. Services the app starts are read from the shadow's queue and run by hand.
 * Saving, rescheduling and condition checks finish on background threads and post back to the main
 * looper. waitFor therefore keeps idling that looper until the expected alarm, notification,
 * component state or callback appears, or fails after ten seconds.
 */
package com.bradero.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;

import com.bradero.db.ListCallback;
import com.bradero.main.App;
import com.bradero.model.conditions.ConditionIgnoreOnCalendarEvent;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.model.Condition;
import com.bradero.model.Refreshable;
import com.bradero.model.Rule;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerCalendarEvent;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.services.CheckForNewCalendarEventsService;
import com.bradero.services.RescheduleCalendarTriggersService;
import com.bradero.wizards.NewQuickAlarmWizard;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The calendar jobs from their entry points, on a calendar provider registered for the tests:
 * a changed calendar re-times the calendar alarms, a new event is offered as an alarm, and an
 * event on an ignored calendar makes the alarm skip that day.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTriggersTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        // Registered under com.android.calendar, so CalendarContract URIs resolve to this
        // provider.
        Robolectric.buildContentProvider(CalendarTestProvider.class).create("com.android.calendar");
    }

    @Test
    public void newEventRetimesTheAlarmSetThirtyMinutesBeforeTheNextMatchingEvent() throws Exception {
        ContentValues values = new ContentValues();
        values.put("param_str_1", "#gym");
        values.put("param_int_1", 30);
        TriggerCalendarEvent beforeGym = new TriggerCalendarEvent();
        // The trigger is loaded from ContentValues, with "#gym" and 30 as its first string and
        // integer parameters.
        beforeGym.fromContentValues(values);
        long ruleId = insertAlarm(beforeGym, null);
        DateTime start = DateTime.now().plusHours(5).withMillisOfSecond(0);
        // The earlier event lacks the tag, so the alarm must follow the later one, five hours
        // ahead.
        insertEvent(1, "Dentist", DateTime.now().plusHours(2));
        insertEvent(1, "Workout #gym", start);

        // The receiver is called directly and is expected to start the reschedule service, which
        // the test then runs itself.
        new CalendarChangedReceiver().onReceive(app, new Intent(Intent.ACTION_PROVIDER_CHANGED,
                Uri.parse("content://com.android.calendar")));
        Intent reschedule = nextStartedService(RescheduleCalendarTriggersService.class);
        assertNotNull(reschedule);
        Robolectric.buildService(RescheduleCalendarTriggersService.class, reschedule).create().startCommand(0, 1);

        // 30 minutes before the tagged event's start.
        final long alarmTime = start.minusMinutes(30).getMillis();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return alarmAt(alarmTime) != null;
            }
        });
        // The rule's stored time must match the scheduled alarm.
        assertEquals(alarmTime, App.getDatabase().getRule(ruleId).getTimeProperties().getNow().getMillis());
    }

    @Test
    public void newEventIsOfferedAsAnAlarmAndDismissingAsksWhetherToStopMonitoring() throws Exception {
        DateTime start = DateTime.now().plusDays(2).withMillisOfSecond(0);
        insertEvent(1, "Flight to Oslo", start);

        // handleIntent runs the service's work on this thread; its offer is posted as notification
        // id -10.
        Robolectric.buildIntentService(CheckForNewCalendarEventsService.class,
                new Intent(app, CheckForNewCalendarEventsService.class)).create().handleIntent();
        NotificationManager notifications = (NotificationManager) app.getSystemService(NotificationManager.class);
        Notification offer = shadowOf(notifications).getNotification(null, -10);
        assertNotNull(offer);
        // Tapping the offer opens the quick alarm wizard.
        Intent wizard = shadowOf(offer.contentIntent).getSavedIntent();
        assertEquals(NewQuickAlarmWizard.class.getName(), wizard.getComponent().getClassName());

        // After three "no" answers, dismissing the offer asks whether to stop monitoring.
        App.getPreferences().edit().putInt("n_times_alarm_from_calendar_answer_no", 3).commit();
        // The offer's delete intent is what dismissing sends. With the count at 3, this posts
        // notification -11 and removes the offer.
        sendToReceiver(shadowOf(offer.deleteIntent).getSavedIntent());
        waitFor(notificationShown(notifications, -11));
        assertNull(shadowOf(notifications).getNotification(null, -10));

        // Answering stop through the receiver disables the new-event service component. It also
        // turns off the create_alarm_from_calendar preference, which is read here with a default
        // of true.
        sendToReceiver(new Intent(app, CalendarChangedReceiver.class).setAction("stop_monitoring_calendar_events"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app,
                        CheckForNewCalendarEventsService.class)) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            }
        });
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("create_alarm_from_calendar", true));
    }

    @Test
    public void ignoreOnCalendarEventSkipsOnlyOnADayWithAnEntryOnTheChosenCalendar() throws Exception {
        ConditionIgnoreOnCalendarEvent ignoreHolidays = new ConditionIgnoreOnCalendarEvent();
        ignoreHolidays.setEventIds("{\"key_ids\":[7]}");
        // A daily alarm an hour from now, with a condition naming calendar 7.
        long ruleId = insertAlarm(new TriggerTime(DateTime.now().plusHours(1), 1, IntervalType.EVERY_DAY), ignoreHolidays);

        insertEvent(3, "Team day", DateTime.now().withTime(12, 0, 0, 0));
        // An event on calendar 3 does not count, so the condition still matches.
        assertTrue(evaluate(ruleId));

        insertEvent(7, "Public holiday", DateTime.now().withTime(12, 0, 0, 0));
        // A same-day event on calendar 7 makes isMatching false, so the alarm skips that day.
        assertFalse(evaluate(ruleId));
    }

    /** Evaluates the rule's first condition as the condition check does and returns its result. */
    boolean evaluate(long ruleId) throws Exception {
        // The rule is re-read from the database, so the condition tested is the saved one.
        final Condition condition = App.getDatabase().getRule(ruleId).getConditions().get(0);
        final AtomicBoolean refreshed = new AtomicBoolean();
        // The condition reports completion through refresh, so the result is read only after
        // refresh has been called.
        condition.evaluate(new Refreshable() {
            @Override
            public void refresh() {
                refreshed.set(true);
            }
        }, DateTime.now());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return refreshed.get();
            }
        });
        return condition.isMatching();
    }

    /** Saves an alarm with the given trigger and condition, as the alarm wizard does, and returns its id. */
    long insertAlarm(Trigger trigger, Condition condition) throws Exception {
        // initDefaults supplies the rest of the alarm; only the trigger and an optional condition
        // are added.
        RuleQuickAlarm alarm = RuleQuickAlarm.initDefaults();
        alarm.addTrigger(trigger);
        if (condition != null) {
            alarm.addCondition(condition);
        }
        return save(alarm);
    }

    /** Saves a rule as the wizards do (in the background) and returns its id once saved. */
    static long save(Rule rule) throws Exception {
        final AtomicReference<Rule> saved = new AtomicReference<>();
        App.getDatabase().saveRuleWithCallback(rule, new ListCallback<Rule>() {
            @Override
            public void onListLoaded(List<Rule> list) {
                // The first rule in the callback's list carries the saved id.
                saved.set(list.get(0));
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved.get() != null;
            }
        });
        // Clears services started by saving, so a later nextStartedService sees only those started
        // by the code under test.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        return saved.get().getId();
    }

    void insertEvent(long calendarId, String title, DateTime start) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DTSTART, start.getMillis());
        // Each event lasts one hour, in UTC.
        event.put(CalendarContract.Events.DTEND, start.plusHours(1).getMillis());
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
        // Goes through the resolver to the provider, which also notifies observers of the events
        // URI.
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
    }

    void sendToReceiver(Intent intent) {
        app.sendBroadcast(intent);
        // Delivers the broadcast, and anything it posted, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ShadowAlarmManager.ScheduledAlarm alarmAt(long time) {
        AlarmManager alarms = (AlarmManager) app.getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Matches to the exact millisecond, so the expected time must be computed to the
            // millisecond.
            if (alarm.getTriggerAtMs() == time) {
                return alarm;
            }
        }
        return null;
    }

    Intent nextStartedService(Class<?> service) {
        Intent started;
        // Discards services for other classes and returns null once the queue runs dry.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !service.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    Callable<Boolean> notificationShown(final NotificationManager notifications, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Null is the tag, so only an untagged notification with this id counts.
                return shadowOf(notifications).getNotification(null, id) != null;
            }
        };
    }

    /** Runs the main looper until the condition holds (background work posts its results there). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // A wall-clock deadline of ten seconds from the first call.
        long end = System.currentTimeMillis() + 10000;
        // The condition is tried before any idling, so one that already holds returns at once.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Gives background threads time before running whatever they posted to the main
            // looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
