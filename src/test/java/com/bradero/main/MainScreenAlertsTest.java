/*
 * Checks what the main list shows above the alarms for given device states. Each test saves an
 * alarm through TestAlarms where needed, sets the state on Robolectric shadows (permissions,
 * connectivity, location, audio, installed packages), launches the list activity from the launcher
 * intent, and reads the current fragment's adapter items or the latest dialog. Setup runs
 * AsyncTasks on the calling thread and marks the floating-button tutorial as seen, so the list is
 * built without that tutorial in the way.
 */
package com.bradero.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.alralio.alarmpad.commons.AlarmListActivity;
import com.bradero.alarm.AlarmRules;
import com.bradero.alarm.DismissOption;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.actions.ActionWeatherForecast;
import com.bradero.model.triggers.IntervalType;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.alerts.ImproveLocationListItem;
import com.bradero.ui.listviewitems.alerts.NoInternetListItem;
import com.bradero.ui.listviewitems.alerts.PermissionListItem;
import com.bradero.ui.listviewitems.alerts.SilentModeListItem;
import com.bradero.alarm.TestAlarms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.List;

/**
 * The alerts the main screen lists above the alarms (missing permissions, no internet, location
 * sources off, silent phone) and the battery-saver dialog it shows when a listed battery saver
 * is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenAlertsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With AsyncTask work run inline, the alert items are already in the adapter when launch
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        App.getPreferences().edit().putBoolean("pref_show_fab_tutorial", false).commit();
    }

    @Test
    public void anOfflineQrCodeAlarmWithWeatherListsThePermissionAndNoInternetAlerts() {
        Rule rule = AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY);
        ((ActionAlarm) rule.findAction(ActionType.ALARM)).setDismissOption(DismissOption.qrCodeOption);
        rule.addAction(new ActionWeatherForecast());
        TestAlarms.save(rule);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // The permission to read network state is granted but no network is active, so the app can
        // see that it is offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        List<ListItem> items = launch().getCurrentFragment().getAdapter().getItems();

        // The order is checked as well: the permission alert comes at index 0 and the no-internet
        // alert at index 1.
        PermissionListItem permissions = (PermissionListItem) items.get(0);
        assertTrue(Arrays.asList(permissions.getPermissions()).contains(Manifest.permission.CAMERA));
        assertTrue(permissions.getTitle().contains("camera"));
        // The title must not contain the text "null", which string concatenation produces when it
        // joins a null label.
        assertFalse(permissions.getTitle().contains("null"));
        assertTrue(items.get(1) instanceof NoInternetListItem);
    }

    @Test
    public void aWeatherAlarmWithEveryLocationSourceOffListsTheImproveLocationAlert() {
        Rule rule = AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY);
        rule.addAction(new ActionWeatherForecast());
        TestAlarms.save(rule);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(false);
        // Online, so the no-internet alert (which goes first) stays away.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);

        ImproveLocationListItem alert = null;
        RuleListActivity main = launch();
        for (ListItem item : main.getCurrentFragment().getAdapter().getItems()) {
            // Keeps the last improve-location item in the list. If there is none, alert stays null
            // and the click below throws, which fails the test.
            alert = item instanceof ImproveLocationListItem ? (ImproveLocationListItem) item : alert;
        }
        // Passes the item as its own argument, a null view and position 1; this is expected to
        // open the location source settings.
        alert.onActionClick(alert, null, 1);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aSilentPhoneWithNoAlarmVolumeListsTheSilentModeAlert() {
        TestAlarms.save(AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The silent ringer and the zero alarm volume are set together before launch.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);

        List<ListItem> items = launch().getCurrentFragment().getAdapter().getItems();

        boolean shown = false;
        for (ListItem item : items) {
            shown |= item instanceof SilentModeListItem;
        }
        assertTrue(shown);
    }

    @Test
    public void anInstalledBatterySaverShowsTheBatteryAlert() {
        PackageInfo saver = new PackageInfo();
        // Installing a package under this name in the shadow package manager lets launch find it
        // as a battery saver.
        saver.packageName = "com.oasisfeng.greenify";
        shadowOf(app.getPackageManager()).installPackage(saver);

        launch();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog is identified by comparing its title with the battery alert title string.
        assertEquals(app.getString(StringResources.battery_alert_title), shadowOf(dialog).getTitle().toString());
    }

    private RuleListActivity launch() {
        // Uses the launcher intent from the package manager, as the home screen would. setup runs
        // create through resume, and then TestAlarms work and the main looper are drained so that
        // posted items and dialogs exist before any check.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        RuleListActivity activity = Robolectric.buildActivity(AlarmListActivity.class, launch).setup().get();
        TestAlarms.drain();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
