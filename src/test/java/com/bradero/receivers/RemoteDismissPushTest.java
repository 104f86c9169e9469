/*
 * Rings an alarm in AlarmKlaxon, then plays both devices' roles in one app over push. A received
 * ringing push shows the remote-alarm notification, and sending that notification's second action
 * must post a dismiss push to the test Parse server. Feeding that push's data back in must then
 * make the klaxon stop itself. deliver is how pushes enter the app, the test server's push list is
 * how they are seen leaving it, and tearDown signs out and deletes the rule the test saved.
 */
package com.bradero.receivers;

import static com.alralio.parse.main.ParseTestSupport.server;
import static com.alralio.parse.main.ParseTestSupport.signIn;
import static com.alralio.parse.main.ParseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bradero.alarm.AlarmKlaxon;
import com.bradero.alarm.AlarmRules;
import com.bradero.main.App;
import com.bradero.main.NotificationHelper;
import com.bradero.model.ActionType;
import com.bradero.model.MessageToTalk;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.triggers.IntervalType;
import com.bradero.utils.SyncHelper;
import com.bradero.alarm.TestAlarms;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Push between devices: a notify_alarm_ringing push shows the remote-alarm notification on the
 * other device; its dismiss action pushes process_remote_dismiss through the server, and that push
 * delivered to the ringing device (NoNotificationParsePushReceiver to SynchronizationReceiver)
 * dismisses the alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteDismissPushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the test and read by tearDown to delete the saved alarm rule.
     */
    private Rule rule;

    @After
    public void tearDown() {
        SyncHelper.signOut(app);
        App.getDatabase().deleteRuleById(rule.getId(), false, false);
    }

    @Test
    public void aRemoteDismissPushDismissesTheRingingAlarm() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Every media source reports a 60000 ms duration with no preparation delay, so the
        // ringtone player can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource dataSource) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        rule = TestAlarms.save(AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY));
        // The alarm action is read back from the stored rule, so the klaxon gets the saved copy
        // rather than the in-memory one.
        ActionAlarm alarm = (ActionAlarm) App.getDatabase().getRule(rule.getId()).findAction(ActionType.ALARM);
        MessageToTalk message = new MessageToTalk("RUN_RULE_ID_", rule.getId(), rule.getActions(),
                rule.getConditions(), EnumSet.of(AlertOption.ALERT_OPTION_RING));
        // Starting the klaxon with the alarm-alert intent, the alarm and the message makes it
        // ring; the controller is kept so the stop can be checked later on this same instance.
        ServiceController<AlarmKlaxon> klaxon = Robolectric.buildService(AlarmKlaxon.class,
                new Intent("com.bradero.alarm.ALARM_ALERT").putExtra("intent.extra.alarm", alarm)
                        .putExtra("message_to_talk", message)).create().startCommand(0, 1);
        assertTrue(AlarmKlaxon.playing);

        // The test Parse server is started before signing in, and nanoTime gives each run a fresh
        // account address.
        server();
        signIn("push" + System.nanoTime() + "@example.com", "secret1", false);

        // The other device gets the ringing device's push and shows the remote-alarm notification;
        // the user taps its dismiss action there.
        deliver(new JSONObject().put("action", "com.alralio.action.notify_alarm_ringing")
                .put("id_device", "bedroom-phone").put("id_installation", "bedroom-installation")
                .put("device_name", "Bedroom phone").put("alarmTime", "7:30"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification remote = shadowOf(notifications).getNotification(NotificationHelper.ID_REMOTE_ALARM);
        assertNotNull(remote);
        // Action index 1 is the dismiss action here; sending its PendingIntent runs it as a tap
        // would.
        remote.actions[1].actionIntent.send();
        // Advances the main looper by five seconds of clock time so delayed work from the tap
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        // The dismiss push reaches the server asynchronously, so the test polls until the newest
        // recorded push carries the process_remote_dismiss action.
        waitFor(() -> !server().getPushes().isEmpty()
                && "com.alralio.action.process_remote_dismiss".equals(last(server().getPushes()).getJSONObject("data").getString("action")));
        JSONObject data = last(server().getPushes()).getJSONObject("data");
        // The dismiss push is sent with a five-second expiration interval.
        assertEquals(5, last(server().getPushes()).getInt("expiration_interval"));

        // The same tap also clears the remote-alarm notification.
        assertNull(shadowOf(notifications).getNotification(NotificationHelper.ID_REMOTE_ALARM));

        // The push service delivers the push to the ringing device.
        deliver(data);

        // On receiving the dismiss push, the ringing side stops its own service.
        assertTrue(shadowOf(klaxon.get()).isStoppedBySelf());
    }

    /** The host's part: the push service hands a push to the app's Parse receiver. */
    private void deliver(JSONObject data) {
        // Scoped to this app's package, with the push JSON as a string in com.parse.Data, as the
        // Parse receiver reads it.
        app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", data.toString()));
        // TestAlarms.drain runs after each delivered push so its handling is done before the test
        // checks results.
        TestAlarms.drain();
    }

    private static JSONObject last(List<JSONObject> list) {
        // On an empty list get(-1) throws, which is why the wait above checks isEmpty first.
        return list.get(list.size() - 1);
    }
}
