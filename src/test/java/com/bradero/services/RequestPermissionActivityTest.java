/*
 * Each test saves a daily 07:30 alarm dismissed by QR code, then verify() runs
 * CheckScheduledRules' permission check with only the camera denied and returns the notification
 * it posted. The first test follows the notification's first action into
 * RequestPermissionActivity, grants the camera, and runs the verification the activity starts
 * again, after which the notification is gone. The second follows the second action, which
 * switches the alarm off and removes the notification.
 */
package com.bradero.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bradero.alarm.AlarmRules;
import com.bradero.alarm.DismissOption;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.triggers.IntervalType;
import com.bradero.main.App;
import com.bradero.main.RequestPermissionActivity;
import com.bradero.main.StringResources;
import com.bradero.alarm.TestAlarms;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

/**
 * An alarm dismissed by QR code needs the camera: without it, verify_required_permissions posts
 * the permission notification, whose actions grant it or disable the alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {

    private Application app;
    private Rule rule;

    @Before
    public void saveQrCodeAlarm() {
        app = RuntimeEnvironment.getApplication();
        // Runs AsyncTask work on the calling thread, so background work started by the code under
        // test has finished before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        rule = AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY);
        ((ActionAlarm) rule.findAction(ActionType.ALARM)).setDismissOption(DismissOption.qrCodeOption);
        TestAlarms.save(rule);
    }

    @After
    public void deleteAlarm() {
        // The database is shared across tests, so the saved alarm is removed or later
        // verifications would see its camera need.
        App.getDatabase().deleteRuleById(rule.getId(), false, false);
    }

    @Test
    public void grantingFromTheNotificationRemovesIt() {
        Notification notification = verify();
        assertEquals(app.getString(StringResources.permission_needed, "camera"),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent request = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        // The first action's saved intent carries the permissions to request as a string array;
        // the camera must be among them.
        assertTrue(Arrays.asList(request.getStringArrayExtra("extra_permission_to_request")).contains(Manifest.permission.CAMERA));

        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class, request).setup().get();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Cleared so that the next started service is the one the permission result triggers.
        shadowOf(app).clearStartedServices();
        // Delivers the grant directly, as the system would after the dialog; the camera was
        // granted just before, so a re-check agrees with it.
        activity.onRequestPermissionsResult(242, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());

        Intent verify = shadowOf(app).getNextStartedService();
        assertEquals("verify_required_permissions", verify.getAction());
        // Robolectric does not run the started service, so its intent is handed to onHandleIntent
        // by hand.
        Robolectric.setupService(CheckScheduledRules.class).onHandleIntent(verify);
        assertNull(notification(-1301));
    }

    @Test
    public void disableAlarmsFromTheNotificationSwitchesTheAlarmOff() {
        Intent disable = shadowOf(verify().actions[1].actionIntent).getSavedIntent();

        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class, disable).setup().get();
        TestAlarms.drain();

        assertFalse(App.getDatabase().getRule(rule.getId()).getActive());
        assertTrue(activity.isFinishing());
        assertNull(notification(-1301));
    }

    private Notification verify() {
        // rules other tests leave in the shared database may need these; only the camera is missing here
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.NFC);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // onHandleIntent runs synchronously here, so the notification is posted by the time it is
        // looked up.
        Robolectric.setupService(CheckScheduledRules.class)
                .onHandleIntent(new Intent(app, CheckScheduledRules.class).setAction("verify_required_permissions"));
        return notification(-1301);
    }

    private Notification notification(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Null when nothing is posted under that id, which the tests use to check that the
        // notification was removed.
        return shadowOf(manager).getNotification(id);
    }
}
