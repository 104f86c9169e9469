/*
 * Robolectric tests that open the settings screen the way a user does, through the drawer of the
 * launcher activity, and then follow each changed setting to where the app reads it. The snooze
 * length goes into the scheduled snooze alarm, the dark theme into a restart alarm and the
 * relaunched list's theme, and background options into the alarm screen's settings fragment.
 * Send-logs goes into an ACRA report, the engine test into text-to-speech, the calendar switch
 * into the service component's state, and a geocoded weather address into the stored home
 * location. The shared path is openSettings followed by click, which taps a preference's list row
 * and drains the pending work.
 */
package com.bradero.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.speech.tts.TextToSpeech;
import android.view.inputmethod.CompletionInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alralio.alarmpad.commons.AlarmListActivity;
import com.bradero.alarm.AlarmKlaxon;
import com.bradero.alarm.AlarmRules;
import com.bradero.model.ActionType;
import com.bradero.model.MessageToTalk;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.triggers.IntervalType;
import com.bradero.services.CheckForNewCalendarEventsService;
import com.bradero.services.location.LocationUtils;
import com.bradero.services.talkerservice.TalkerService;
import com.bradero.ui.fragments.CustomBackgroundSettingsFragment;
import com.bradero.ui.widgets.LocationAutoCompleteEditText;
import com.google.maps.geocode.GeocodeServer;
import com.bradero.alarm.Ringing;
import com.bradero.alarm.TestAlarms;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The settings screen opened from the drawer: a setting changed there is read back where the app
 * uses it (the snooze length by the next snooze, the dark theme by every screen); its send-logs
 * entry hands ACRA a report with the recent location log.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkerPreferencesActivityTest {

    /**
     * Set again before every test by setUp.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aSnoozeLengthChosenInTheSettingsIsUsedByTheNextSnooze() {
        PreferenceFragment settings = openSettings();
        // The configuration hides its ignored sections and the items it lists for a section.
        assertNull(settings.findPreference("pref_display"));
        assertNull(settings.findPreference("prefAutodetectLanguage"));
        assertNotNull(settings.findPreference("prefLanguage"));
        // The click opens the snooze dialog, which the next line reads as the latest dialog shown.
        click(settings, "snooze_duration");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(ResourceIds.minutes_picker)).setValue(3);
        // The positive button stores the picker value, which getSnoozeDuration returns as the
        // string "3".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestAlarms.drain();
        assertEquals("3", App.getSnoozeDuration(app));

        // An alarm has to be ringing before there is anything to snooze.
        ring(TestAlarms.save(AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY)));
        // Taken before the snooze broadcast, so the trigger time can be bounded from below.
        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent("com.bradero.alarm.ALARM_SNOOZE"));
        TestAlarms.drain();

        ShadowAlarmManager.ScheduledAlarm snooze = TestAlarms.scheduled("SNOOZE_RULE_ID_");
        assertNotNull(snooze);
        // With 3 minutes the trigger must fall in [before + 180000, before + 240000) ms. The upper
        // bound allows for the time the snooze handling itself takes.
        assertTrue(snooze.triggerAtTime >= before + 3 * 60000L);
        assertTrue(snooze.triggerAtTime < before + 4 * 60000L);
    }

    @Test
    public void theDarkThemeCheckboxRestartsTheAppWithTheDarkTheme() {
        // Before the switch, the list activity uses the light theme.
        assertEquals(AppResourceIds.Theme_Root_Light_NoActionBar,
                themeOf(Robolectric.buildActivity(AlarmListActivity.class).setup().get()));

        click(openSettings(), "useDarkTheme");
        TestAlarms.drain();

        assertTrue(App.isDarkTheme());
        // The change goes to analytics, which is the app's log.
        boolean tracked = false;
        // Scans every line logged under the "App" tag for the exact tracking message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("App")) {
            tracked |= item.msg.equals("Event (ALARMPAD_TRACKER): Preferences - Dark theme value change - New value: true");
        }
        assertTrue(tracked);
        // The restart is scheduled through AlarmManager, and its PendingIntent holds the relaunch
        // intent.
        ShadowAlarmManager.ScheduledAlarm restart = AlarmRules.alarmManager().peekNextScheduledAlarm();
        Intent launch = shadowOf(restart.operation).getSavedIntent();
        assertEquals(AlarmListActivity.class.getName(), launch.getComponent().getClassName());
        // The list activity built from that intent after the change picks up the dark theme.
        assertEquals(AppResourceIds.Theme_Root_Dark_NoActionBar,
                themeOf(Robolectric.buildActivity(AlarmListActivity.class, launch).setup().get()));
    }

    @Test
    public void backgroundOptionsOpenTheAlarmScreensBackgroundSettings() {
        click(openSettings(), "background_options");
        // The settings screen starts an activity whose extra asks it to show only the background
        // options.
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertTrue(screen.getBooleanExtra("show_only_background_options", false));

        ShowTalkerMessageActivity alarmScreen = Robolectric.buildActivity(ShowTalkerMessageActivity.class, screen).setup().get();
        TestAlarms.drain();
        assertTrue(alarmScreen.getSupportFragmentManager().findFragmentById(ResourceIds.settings)
                instanceof CustomBackgroundSettingsFragment);
        // The current value is read with the same default as below, so the check that the click
        // flips it holds whichever value was stored.
        boolean scrollUp = App.getPreferences().getBoolean("auto_scroll_up", true);
        alarmScreen.findViewById(ResourceIds.option_scroll_up).performClick();
        assertEquals(!scrollUp, App.getPreferences().getBoolean("auto_scroll_up", true));
    }

    @Test
    public void sendLogsAttachesTheLastTwoDaysOfTheLocationLogAndTheUsersWords() throws Exception {
        long now = System.currentTimeMillis();
        // Two location entries in "timestamp;text" form: one three days old (now - 259200000 ms)
        // and one an hour old. Only the newer one falls inside the two-day window that the
        // assertions expect.
        App.getPreferences().edit().remove("log_last_sent").putStringSet("list_locations", new HashSet<>(Arrays.asList(
                (now - 3 * 86400000L) + ";old street", (now - 3600000L) + ";home street"))).commit();
        // The report sender may add from another thread while this thread polls, so the list is
        // thread-safe.
        List<CrashReportData> reports = new CopyOnWriteArrayList<>();
        ACRA.getErrorReporter().setReportSender((context, report) -> reports.add(report));
        // AsyncTasks run inline on the calling thread, so the log task runs during the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Robolectric's classes carry an instance field that ACRA's Build collector can't read, which
        // would drop the rest of a default report.
        ACRA.getConfig().setCustomReportContent(new ReportField[]{ReportField.STACK_TRACE, ReportField.CUSTOM_DATA});

        click(openSettings(), "send_location_log");
        AlertDialog comments = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(comments).getView()).setText("it rang late");
        comments.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestAlarms.drain();
        // Waits at most 100 times 100 ms, about 10 seconds, and stops as soon as a report arrives.
        for (int i = 0; i < 100 && reports.isEmpty(); i++) {
            Thread.sleep(100);
        }

        assertEquals(1, reports.size());
        String data = reports.get(0).getProperty(ReportField.CUSTOM_DATA);
        assertTrue(data.contains("home street"));
        assertFalse(data.contains("old street"));
        assertTrue(data.contains("user_message = it rang late"));
        // The first line of the stack trace, with the Throwable prefix removed, is the report's
        // message.
        assertEquals("LogReport - User clicked the send log button", reports.get(0).getProperty(ReportField.STACK_TRACE).split("\n")[0].replace("java.lang.Throwable: ", ""));
    }

    @Test
    public void testTheSpeechEngineSpeaksTheTestTextInTheAppLanguage() {
        // The shadow engine reports US English as available.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // the speech engine of an earlier test is shut down first
        Robolectric.buildService(TalkerService.class, new Intent(app, TalkerService.class).setAction("shutdown_tts"))
                .create().startCommand(0, 1);
        click(openSettings(), "test_engine");
        TextToSpeech tts = Ringing.speak();
        // trim() drops any whitespace around the spoken text before comparing.
        assertEquals("This is a test of the speech engine.", shadowOf(tts).getLastSpokenText().trim());
    }

    @Test
    public void theCalendarAlarmsSettingStartsOnLikeItsServiceAndSwitchingItOffDisablesTheService() throws Exception {
        PreferenceFragment settings = openSettings();
        ComponentName service = new ComponentName(app, CheckForNewCalendarEventsService.class);
        assertTrue(((CheckBoxPreference) settings.findPreference("create_alarm_from_calendar")).isChecked());
        // Both the checkbox and the service component start out enabled.
        assertTrue(app.getPackageManager().getServiceInfo(service, 0).isEnabled());

        // A single click unchecks the preference.
        click(settings, "create_alarm_from_calendar");

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(service));
    }

    @Test
    public void anAddressPickedInTheWeatherAddressSettingIsSavedWithItsPlace() throws Exception {
        // The geocoding server knows a single place at 40.419, -3.69, and the stored home latitude
        // is checked against it.
        GeocodeServer geocode = new GeocodeServer(Arrays.asList(
                new GeocodeServer.Place("Calle de Alcala 42, 28014 Madrid, Spain", "Madrid", 40.419, -3.69)));
        App.getPreferences().edit().putString("geocode_endpoint", geocode.start()).commit();
        try {
            PreferenceFragment settings = openSettings();
            // The manual-location preference is clicked before the address dialog is opened.
            click(settings, "prefManualLocation");
            click(settings, "userWeatherAddress");
            final EditTextPreference address = (EditTextPreference) settings.findPreference("userWeatherAddress");
            final LocationAutoCompleteEditText search = (LocationAutoCompleteEditText) address.getEditText();
            search.setText("Calle de Alcala");
            // Suggestions arrive asynchronously from the server, so the test polls until the
            // adapter has at least one.
            TestAlarms.waitFor(() -> search.getAdapter().getCount() > 0);
            search.showDropDown();
            TestAlarms.drain();
            // Committing completion 0 picks the first suggestion.
            search.onCommitCompletion(new CompletionInfo(0, 0, null));
            ((AlertDialog) address.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestAlarms.drain();

            assertEquals("Calle de Alcala 42, 28014 Madrid, Spain", address.getText());
            assertEquals(40.419, LocationUtils.getHomeLocation(App.getPreferences()).latitude, 1e-6);
        } finally {
            geocode.stop();
        }
    }

    /** The drawer's settings entry, and the screen it opens. */
    private PreferenceFragment openSettings() {
        // Starts from the package's launcher intent, as a user opening the app would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        RuleListActivity main = Robolectric.buildActivity(AlarmListActivity.class, launch).setup().get();
        // The drawer position -3 is the one expected to start the settings activity, which the
        // next line captures.
        main.onPositionChanged(-3);
        Intent open = shadowOf(main).getNextStartedActivity();
        TalkerPreferencesActivity settings = Robolectric.buildActivity(TalkerPreferencesActivity.class, open).setup().get();
        TestAlarms.drain();
        // This is a platform PreferenceFragment, so it is looked up through getFragmentManager in
        // the placeholder container.
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(ResourceIds.placeholder);
    }

    /** Taps the setting's row in the settings list. */
    private static void click(PreferenceFragment settings, String key) {
        Preference preference = settings.findPreference(key);
        ListView list = (ListView) settings.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by identity with the preference object; the drain afterwards runs
            // whatever work the click posted.
            if (list.getAdapter().getItem(i) == preference) {
                shadowOf(list).performItemClick(i);
            }
        }
        TestAlarms.drain();
    }

    private static int themeOf(android.app.Activity activity) {
        // getThemeResId is called by reflection to read the theme resource the activity applied.
        return (Integer) ReflectionHelpers.callInstanceMethod(activity, "getThemeResId");
    }

    /** Rings the rule's alarm as the alarm broadcast starts it. */
    private void ring(Rule rule) {
        // The phone-state permission is granted before the klaxon starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Every media source reports a 60000 ms duration, so the alarm sound can be prepared and
        // played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The alarm action is read back from the database for the saved rule's id.
        ActionAlarm alarm = (ActionAlarm) App.getDatabase().getRule(rule.getId()).findAction(ActionType.ALARM);
        MessageToTalk message = new MessageToTalk("RUN_RULE_ID_", rule.getId(), rule.getActions(),
                rule.getConditions(), EnumSet.of(AlertOption.ALERT_OPTION_RING));
        // Starts the klaxon with the ALARM_ALERT action, carrying the alarm and the message as
        // extras, as the alarm broadcast would.
        Robolectric.buildService(AlarmKlaxon.class, new Intent("com.bradero.alarm.ALARM_ALERT")
                .putExtra("intent.extra.alarm", alarm).putExtra("message_to_talk", message))
                .create().startCommand(0, 1);
    }
}
