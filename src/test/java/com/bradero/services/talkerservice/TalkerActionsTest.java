/*
 * Runs each spoken action type through TalkerService as a rule run starts it, then reads back the
 * spoken text, the notification text and sometimes the message screen. setUp makes AsyncTask work
 * run inline and starts the service with shutdown_tts. run builds the rule intent, starts the
 * service, reports the engine ready and drains pending work before reading the last utterance.
 * Time-dependent tests move the clock by changing the default time zone for both java.util and
 * Joda, and tearDown restores it. Some tests first plant data: news items, a forecast from a local
 * web server, extension data, calendar events or contacts.
 */
package com.bradero.services.talkerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralio.extensions.ExtensionData;
import com.alralio.extensions.ExtensionManager;
import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.alarm.TestAlarms;
import com.bradero.db.NewsDb;
import com.bradero.db.WeatherForecastDb;
import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.main.ShowTalkerMessageActivity;
import com.bradero.main.ShowTalkerMessageActivityTest;
import com.bradero.main.ShowTalkerMessageFragment;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.Condition;
import com.bradero.model.ConfigEntry;
import com.bradero.model.actions.ActionExtension;
import com.bradero.model.actions.ActionNews;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.weather.WeatherForecast;
import com.bradero.receivers.CalendarTestProvider;
import com.bradero.services.ContactsTestProvider;
import com.bradero.services.SmsService;
import com.bradero.services.location.LocationUtils;
import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import localserver.WebDataServer;

/**
 * Each action type run in a rule through TalkerService, as RunRuleReceiver starts it: what is
 * spoken, what the message notification shows and, for some, what the message screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkerActionsTest {

    private Application app;
    /**
     * The default zone when the test instance is made, restored in tearDown after setTime or
     * setMorning change it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // Runs each AsyncTask body at once on the calling thread, so its work is done before the
        // assertions.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // a fresh engine for each test
        start(new Intent(app, TalkerService.class).setAction("shutdown_tts"));
    }

    private void start(Intent intent) {
        // Robolectric does not run a started service by itself, so it is built and given one start
        // command, then drained.
        Robolectric.buildService(TalkerService.class, intent).create().startCommand(0, 1);
        TestAlarms.drain();
    }

    /** An action of this type loaded from a stored row with this one value. */
    static Action action(ActionType type, String key, String value) {
        // A blank action of the type is filled from one column as a stored row would fill it.
        Action action = Action.create(type);
        ContentValues values = new ContentValues();
        values.put(key, String.valueOf(value));
        action.fromContentValues(values);
        return action;
    }

    /** Runs a rule with these actions as RunRuleReceiver starts it and returns what was spoken. */
    String run(Action... actions) {
        // Speech without display is the default set of alert options.
        return run(EnumSet.of(AlertOption.ALERT_OPTION_SPEAK), actions);
    }

    String run(EnumSet<AlertOption> alertOptions, Action... actions) {
        start(ruleIntent(alertOptions, actions));
        // the engine reports it is ready
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Speaking follows onInit, so the work it queues is drained before reading.
        TestAlarms.drain();
        return spoken();
    }

    /** The intent RunRuleReceiver starts TalkerService with for a rule with these actions. */
    Intent ruleIntent(EnumSet<AlertOption> alertOptions, Action... actions) {
        Intent intent = new Intent(app, TalkerService.class).setAction("RUN_RULE_ID_");
        // A fixed rule id; the actions travel as parcelables and the condition list is empty.
        intent.putExtra("ruleId", 4242L);
        intent.putParcelableArrayListExtra("actionId", new ArrayList<Action>(Arrays.asList(actions)));
        intent.putParcelableArrayListExtra("conditionId", new ArrayList<Condition>());
        // Alert options travel as the bitmask of the set.
        intent.putExtra("alert_options", AlertOption.toBitmask(alertOptions));
        return intent;
    }

    static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // null when no engine was made or nothing was spoken, else the last utterance trimmed.
        return tts == null || shadowOf(tts).getLastSpokenText() == null ? null : shadowOf(tts).getLastSpokenText().trim();
    }

    String shown() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the trimmed text of the first posted notification that has one, or null if none
        // does.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (text != null) {
                return text.toString().trim();
            }
        }
        return null;
    }

    /** Makes the local time of day hour:minute by putting the device in a zone with that offset. */
    static void setTime(int hour, int minute) throws InterruptedException {
        // Waits out the last five seconds of a minute so the clock does not turn between computing
        // the offset and the test's checks.
        while (System.currentTimeMillis() % 60000 > 55000) {
            // not at the turn of a minute
            Thread.sleep(100);
        }
        // Minutes since UTC midnight, 0 to 1439.
        int utcMinute = (int) ((System.currentTimeMillis() / 60000) % 1440);
        // Offset in minutes that makes the local time hour:minute, kept in 0 to 1439 by the double
        // modulo; for 7:05 (425) at UTC 22:30 (1350): 425 - 1350 = -925, % 1440 = -925, + 1440 =
        // 515, % 1440 = 515.
        int offset = ((hour * 60 + minute - utcMinute) % 1440 + 1440) % 1440;
        // Offsets past 12 hours go the other way: 515 stays, while 900 would become -540.
        if (offset > 720) {
            offset -= 1440;
        }
        // Builds a custom GMT id from sign and absolute value; 515 gives GMT+08:35, and 22:30 plus
        // 8:35 is 7:05.
        TimeZone zone = TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60));
        TimeZone.setDefault(zone);
        // Joda keeps its own default zone, so it gets the same fixed offset.
        DateTimeZone.setDefault(DateTimeZone.forOffsetMillis(offset * 60000));
    }

    /** Puts the device in the whole-hour zone (one the platform's date utilities know) where it is 7 to 8 in the morning. */
    static void setMorning() {
        // Hour offset that brings the current UTC hour to 7; at UTC hour 20: ((7 - 20) % 24 + 24)
        // % 24 = 11, and 20 + 11 = 31, which is 7.
        int offset = ((7 - (int) ((System.currentTimeMillis() / 3600000) % 24)) % 24 + 24) % 24;
        // Folds the offset into -11 to 12; at UTC hour 16 the offset 15 becomes -9, and 16 - 9 =
        // 7.
        offset = offset > 12 ? offset - 24 : offset;
        // Etc/GMT ids carry the opposite sign, so +11 is written Etc/GMT-11 and -9 is Etc/GMT+9.
        TimeZone zone = TimeZone.getTimeZone("Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset));
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
    }

    @After
    public void tearDown() {
        // Both default zones go back to the one saved in zone.
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
    }

    @Test
    public void theTimeActionSaysTheTime() throws Exception {
        // Sets the clock to 7:05 local; either hour form passes the assertion.
        setTime(7, 5);
        String said = run(Action.create(ActionType.CURRENT_TIME));
        assertTrue(said, said.startsWith("It is now 7:05") || said.startsWith("It is now 07:05"));
        // The notification text must equal the spoken text.
        assertEquals(said, shown());
    }

    @Test
    public void theGreetingFollowsTheHourOfDay() throws Exception {
        // Each boundary minute paired with its greeting: night until 5:59, morning 6:00 to 9:59,
        // hello 10:00 to 17:59, evening from 18:00.
        String[] expected = {"Good night", "Good morning", "Good morning", "Hello there", "Hello there", "Good evening", "Good evening"};
        int[][] times = {{5, 59}, {6, 0}, {9, 59}, {10, 0}, {17, 59}, {18, 0}, {23, 59}};
        for (int i = 0; i < times.length; i++) {
            setTime(times[i][0], times[i][1]);
            // getDefaultName is read directly without running a rule; the message names the time
            // that failed.
            assertEquals(times[i][0] + ":" + times[i][1], expected[i], Action.create(ActionType.GREETINGS).getDefaultName().trim());
        }
        setTime(8, 0);
        // Run through the service, the greeting ends with a full stop.
        assertEquals("Good morning.", run(Action.create(ActionType.GREETINGS)));
    }

    @Test
    public void aCustomMessageIsSpokenAndShown() {
        String said = run(action(ActionType.CUSTOM_MESSAGE, "custom_text", "Take the keys"));
        // The service adds a full stop to the message text, both spoken and shown.
        assertEquals("Take the keys.", said);
        assertEquals("Take the keys.", shown());
    }

    @Test
    public void aLaterRuleRunOnANewServiceEndsWhenItsSpeechEnds() {
        // The first run's utterance is marked done under the rule action string.
        run(action(ActionType.CUSTOM_MESSAGE, "custom_text", "Take the keys"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getUtteranceProgressListener().onDone("RUN_RULE_ID_");

        // a later rule run starts a new service, which speaks with the same engine
        ServiceController<TalkerService> later = Robolectric.buildService(TalkerService.class,
                ruleIntent(EnumSet.of(AlertOption.ALERT_OPTION_SPEAK), action(ActionType.CUSTOM_MESSAGE, "custom_text", "Water the plants")))
                .create().startCommand(0, 1);
        TestAlarms.drain();
        assertEquals("Water the plants.", spoken());
        shadowOf(tts).getUtteranceProgressListener().onDone("RUN_RULE_ID_");

        // Once its own utterance is done, the later service stops itself.
        assertTrue(shadowOf(later.get()).isStoppedBySelf());
    }

    @Test
    @Config(shadows = ShowTalkerMessageActivityTest.TabHostInLayout.class)
    public void aMessageToDisplayOpensTheMessageScreenWithItsText() {
        // With the display option the service also starts ShowTalkerMessageActivity.
        run(EnumSet.of(AlertOption.ALERT_OPTION_SPEAK, AlertOption.ALERT_OPTION_DISPLAY),
                action(ActionType.CUSTOM_MESSAGE, "custom_text", "Water the plants"));
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowTalkerMessageActivity.class.getName(), screen.getComponent().getClassName());
        // The screen built from that intent shows the message as its title, without the full stop
        // the speech adds.
        ShowTalkerMessageActivity activity = Robolectric.buildActivity(ShowTalkerMessageActivity.class, screen).setup().get();
        TestAlarms.drain();
        assertEquals("Water the plants", ((TextView) activity.findViewById(ResourceIds.action_title)).getText().toString());
    }

    @Test
    public void actionsWithNothingToSayLeaveTheMessageToTheOthers() {
        // Media control and the nothing action add no text, so only the custom message is spoken.
        assertEquals("Take the keys.", run(Action.create(ActionType.MEDIA_CONTROLLER),
                action(ActionType.CUSTOM_MESSAGE, "custom_text", "Take the keys"), Action.create(ActionType.NOTHING)));
    }

    @Test
    public void aFixedMessageSpeaksItsText() {
        // For a fixed message, custom_text holds a message key; pick_phone becomes its full
        // sentence.
        assertEquals("You picked up the phone.", run(action(ActionType.FIXED_MESSAGE, "custom_text", "pick_phone")));
        // the umbrella message names where the calendar puts the user, or else the day
        assertEquals("High chance of rain today. Take your umbrella.", run(action(ActionType.FIXED_MESSAGE, "custom_text", "high_chance_of_rain")));
    }

    @Test
    public void aRandomPhraseIsMadeOfTheWordLists() {
        // Expected shape: a subject from the fixed list, lower-case words, a last word and a full
        // stop.
        String said = run(Action.create(ActionType.RANDOM_PHRASE));
        assertTrue(said, said.matches("(Mary|John|Mark|Sophie|Rachel|Monica|Richard|Joey|Mike|dog|cat|bird|plane|car|bike|bus) [a-z ]+ [A-Za-z]+\\."));
    }

    @Test
    public void theNewsActionReadsTheLatestHeadlineOfItsFeed() throws Exception {
        // The headline is saved straight into NewsDb under this feed address, so the action reads
        // it from stored items.
        String feed = "http://127.0.0.1:1/feeds/world.xml";
        new NewsDb().saveItems(feed, Arrays.asList(new ConfigEntry("Rivers rise in the north", "http://127.0.0.1:1/a1", DateTime.now())));
        ActionNews news = new ActionNews();
        // Feed slot 0 titled World gives the "News from World" prefix.
        news.setFeed(0, "World", feed);
        assertEquals("News from World: Rivers rise in the north.", run(news));
    }

    @Test
    public void theWeatherForecastReadsTheServedForecastForHome() throws Exception {
        // 8 in the morning local, so today's daily entry starts at this day's local midnight.
        setTime(8, 0);
        // Seconds, like the JSON times; the hourly entry is 1800 s earlier than now.
        long now = System.currentTimeMillis() / 1000;
        String forecast = "{\"latitude\":52.37,\"longitude\":4.89,\"timezone\":\"Europe/Amsterdam\",\"offset\":1,"
                + "\"currently\":{\"time\":" + now + ",\"summary\":\"Light rain\",\"icon\":\"rain\",\"temperature\":-1.4,"
                + "\"apparentTemperature\":-4.8,\"precipIntensity\":0.05,\"precipProbability\":0.6,\"humidity\":0.81,\"windSpeed\":4.2,\"windBearing\":240},"
                + "\"hourly\":{\"data\":[{\"time\":" + (now - 1800) + ",\"summary\":\"Light rain\",\"icon\":\"rain\",\"temperature\":-1.2,"
                + "\"apparentTemperature\":-4.6,\"precipIntensity\":0.05,\"precipProbability\":0.6,\"humidity\":0.8,\"windSpeed\":4.0,\"windBearing\":240}]},"
                + "\"daily\":{\"data\":[{\"time\":" + DateTime.now().withTimeAtStartOfDay().getMillis() / 1000
                + ",\"summary\":\"Rain in the evening\",\"icon\":\"rain\",\"precipIntensity\":0.05,\"precipProbability\":0.6,\"temperatureMin\":-2.2,\"temperatureMax\":4.7}]},"
                + "\"flags\":{\"units\":\"si\"}}";
        // Serves the forecast for the home coordinates, 52.37 and 4.89.
        WebDataServer server = new WebDataServer(60).addForecast(52.37, 4.89, forecast);
        server.start();
        // Manual location with the endpoint pointing at the local server; home is saved next to
        // the same coordinates.
        App.getPreferences().edit().putString("forecast_endpoint", server.getForecastEndpoint())
                .putBoolean("prefManualLocation", true).commit();
        LocationUtils.saveHomeLocation(App.getPreferences(), new LocationCoordinates(52.37, 4.89));
        // The same forecast is also stored in WeatherForecastDb.
        new WeatherForecastDb().saveForecast(new Gson().fromJson(forecast, WeatherForecast.class));
        try {
            String said = run(Action.create(ActionType.WEATHER_FORECAST));
            // Temperatures are spoken as whole numbers: -1.4 as minus 1, -2.2 as minus 2, 4.7 as
            // 5; the daily summary follows a colon in lower case.
            assertTrue(said, said.startsWith("Now Light rain. temperature of minus 1 degrees ") && said.contains(": rain in the evening.")
                    && said.endsWith("temperatures between minus 2 and 5 degrees."));
        } finally {
            // The server stops and the preferences go even if an assertion fails.
            server.stop();
            App.getPreferences().edit().remove("prefManualLocation").remove("forecast_endpoint").commit();
        }
    }

    @Test
    public void anExtensionActionSpeaksWhatTheExtensionLastPublished() {
        ComponentName component = new ComponentName("com.example.steps", "com.example.steps.StepsExtension");
        Bundle reply = new Bundle();
        reply.putString("label", "Steps");
        reply.putString("speech_text", "You walked 8000 steps yesterday");
        reply.putString("locale", "en-US");
        // Data handed to ExtensionManager as if this extension had published it.
        ExtensionManager.getInstance(app).updateExtensionData(component, ExtensionData.fromBundle(reply));
        // speech_text is spoken with a full stop added.
        assertEquals("You walked 8000 steps yesterday.", run(new ActionExtension(component, "steps")));
    }

    @Test
    public void theWeatherWithoutALocationSpeaksItsFallback() {
        // Manual location with no forecast served must give the fallback sentence.
        App.getPreferences().edit().putBoolean("prefManualLocation", true).commit();
        try {
            assertEquals("No weather information available at this moment.", run(Action.create(ActionType.WEATHER_FORECAST)));
        } finally {
            App.getPreferences().edit().remove("prefManualLocation").commit();
        }
    }

    @Test
    @Config(shadows = ShowTalkerMessageActivityTest.TabHostInLayout.class)
    public void theDaysCalendarEntriesAreCountedAndTheNextOneRead() {
        // Morning, so the 9:00 and 12:30 events both lie later today.
        setMorning();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        // Registers the test calendar provider under the calendar authority.
        Robolectric.buildContentProvider(CalendarTestProvider.class).create("com.android.calendar");
        insertEvent("Standup", DateTime.now().withTime(9, 0, 0, 0));
        insertEvent("Lunch with Ana", DateTime.now().withTime(12, 30, 0, 0));
        // key_ids selects calendar 1, which insertEvent writes to; key_highlight_next_event makes
        // the speech end with the next event only.
        String said = run(EnumSet.of(AlertOption.ALERT_OPTION_SPEAK, AlertOption.ALERT_OPTION_DISPLAY),
                action(ActionType.CALENDAR_ENTRIES, "param_str_1", "{\"key_ids\":[1],\"key_highlight_next_event\":true}"));
        // Two events are counted, but only the next one is named.
        assertTrue(said, said.startsWith("You have 2 events today.") && said.endsWith("Standup.") && !said.contains("Lunch"));

        // the message screen lists the day's entries in order on the calendar page
        ShowTalkerMessageActivity activity = Robolectric.buildActivity(ShowTalkerMessageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Switches each message fragment to page 1, the calendar page.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof ShowTalkerMessageFragment) {
                ((ShowTalkerMessageFragment) page).onSelectionChanged(1);
            }
        }
        TestAlarms.drain();
        List<String> titles = new ArrayList<String>();
        // Gathers every event_title text on screen in view order.
        collect(activity.getWindow().getDecorView(), ResourceIds.event_title, titles);
        // (a row for an empty today may come first: the platform's DateUtils reads Robolectric's clock)
        assertEquals(Arrays.asList("Standup", "Lunch with Ana"), titles.subList(titles.size() - 2, titles.size()));
    }

    @Test
    public void aDeclinedEventIsLeftOutOfTheDaysCalendarEntries() {
        setMorning();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        Robolectric.buildContentProvider(CalendarTestProvider.class).create("com.android.calendar");
        insertEvent("Standup", DateTime.now().withTime(9, 0, 0, 0));
        // Declined by the user, this event must not be counted.
        ContentValues declined = new ContentValues();
        declined.put(CalendarContract.Events.TITLE, "Budget review");
        declined.put(CalendarContract.Events.DTSTART, DateTime.now().withTime(11, 0, 0, 0).getMillis());
        declined.put(CalendarContract.Events.DTEND, DateTime.now().withTime(12, 0, 0, 0).getMillis());
        declined.put(CalendarContract.Events.SELF_ATTENDEE_STATUS, CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED);
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, declined);
        String said = run(action(ActionType.CALENDAR_ENTRIES, "param_str_1", "{\"key_ids\":[1]}"));
        // One event counted, not two, and the declined title is absent.
        assertTrue(said, said.startsWith("You have 1 event today.") && !said.contains("Budget"));
    }

    /**
     * Depth-first walk that adds the text of each view with this id, parent before children; such
     * a view must be a TextView or the cast fails.
     */
    static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    void insertEvent(String title, DateTime start) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, 1);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DTSTART, start.getMillis());
        event.put(CalendarContract.Events.DTEND, start.plusHours(1).getMillis());
        // Each event lasts one hour.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
    }

    @Test
    public void anSmsIsReadWithTheSendersContactNameInTheLanguageOfItsText() {
        // The contacts provider knows a name for the first number only.
        Robolectric.buildContentProvider(ContactsTestProvider.class).create("com.android.contacts");
        ContactsTestProvider.NAMES.put("+15550100", "Ana");
        // Spanish is made available so the second message can be spoken in it.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
        Intent intent = new Intent(app, SmsService.class);
        intent.putExtra("sms_senders", new String[]{"+15550100", "+15550199"});
        intent.putExtra("sms_contents", new String[]{"Back at six", "Hola, llego tarde a la cena"});
        intent.putParcelableArrayListExtra("actionId", new ArrayList<Action>(Arrays.asList(Action.create(ActionType.SMS_RECEIVED))));
        intent.putParcelableArrayListExtra("conditionId", new ArrayList<Condition>());
        intent.putExtra("alert_options", AlertOption.toBitmask(EnumSet.of(AlertOption.ALERT_OPTION_SPEAK)));
        // SmsService passes the speaking on by starting TalkerService.
        Robolectric.buildService(SmsService.class, intent).create().startCommand(0, 1);
        TestAlarms.drain();

        Intent talk;
        // Skips started services until the one for TalkerService.
        while ((talk = shadowOf(app).getNextStartedService()) != null
                && !TalkerService.class.getName().equals(talk.getComponent().getClassName())) {
        }
        start(talk);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        TestAlarms.drain();
        List<String> said = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        // A known sender is read by contact name, an unknown one by number, each followed by the
        // message text.
        assertEquals("Ana. Back at six. ", said.get(0));
        assertEquals("+15550199. Hola, llego tarde a la cena. ", said.get(1));
        assertEquals("es", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage().getLanguage());
    }
}
