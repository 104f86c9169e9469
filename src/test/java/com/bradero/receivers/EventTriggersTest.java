/*
 * Drives the phone-ringing and notification-posted triggers end to end under Robolectric and
 * checks whether a TalkerService start for the rule follows. Each test saves a call-answer quick
 * rule through insertRule and fires the event straight into PhoneStateReceiver or
 * NotificationService. It then reads the app's queue of started services through startedRun, which
 * skips starts of other services. The condition tests change device state (wired headset,
 * connected Wi-Fi) between two identical events, so the first event must yield no run and the
 * second must yield one carrying the saved rule's id.
 */
package com.bradero.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.bradero.db.PlacesDb;
import com.bradero.main.App;
import com.bradero.model.Condition;
import com.bradero.model.PlaceType;
import com.bradero.model.conditions.ConditionAtLocation;
import com.bradero.model.conditions.ConditionHeadset;
import com.bradero.model.places.IdentifierType;
import com.bradero.model.places.PlaceIdentifier;
import com.bradero.model.quickrules.RuleQuickCallAnswer;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerNotificationReceived;
import com.bradero.services.NotificationService;
import com.bradero.services.location.Place;
import com.bradero.services.location.PlaceGroup;
import com.bradero.services.talkerservice.TalkerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

/**
 * Rules started by something happening on the phone: it rings, or a chosen app posts a
 * notification. Each runs through its conditions (headset, place) to TalkerService.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTriggersTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void ringingRunsThePhoneRingingRuleOnlyWithAHeadsetOn() throws Exception {
        // No extra trigger is added, so the ring() calls below fire the quick rule's own
        // phone-ringing trigger.
        long ruleId = insertRule(new ConditionHeadset(), null);

        ring();
        // With no headset the condition fails, and startedRun drains the queue to null; this also
        // empties the queue before the second ring.
        assertNull(startedRun());

        ((AudioManager) app.getSystemService(AudioManager.class)).setWiredHeadsetOn(true);
        ring();
        // The run intent carries the rule id as the ruleId extra; -1 comes back only if that extra
        // is missing.
        assertEquals(ruleId, startedRun().getLongExtra("ruleId", -1));
    }

    @Test
    public void ringingRunsTheRuleOfAPlaceOnlyOnThePlacesWifi() throws Exception {
        // A user-defined place identified only by the Wi-Fi network HomeNet.
        Place home = new Place("Home", PlaceType.PLACE_TYPE_USER_DEFINED, PlaceGroup.PLACE_USER_SAVED_ADDRESS,
                Arrays.asList(wifi("HomeNet")));
        SQLiteDatabase db = App.getDatabase().getWritableDatabase();
        new PlacesDb().savePlace(home, db);
        // The highest id_place is the row just written, and it is set on the place with setTime
        // before the condition is built from that place.
        home.setTime(DatabaseUtils.longForQuery(db, "select max(id_place) from place", null));
        ConditionAtLocation atHome = new ConditionAtLocation();
        atHome.setPlace(home, false);
        long ruleId = insertRule(atHome, null);

        // While connected to another network, the place condition must fail.
        connectTo("Office");
        ring();
        assertNull(startedRun());

        // connectTo replaces the connection info, so the same ring now matches the place's Wi-Fi.
        connectTo("HomeNet");
        ring();
        assertEquals(ruleId, startedRun().getLongExtra("ruleId", -1));
    }

    @Test
    public void notificationFromAChosenAppRunsItsRuleAndOneFromAnotherAppDoesNot() throws Exception {
        ContentValues sources = new ContentValues();
        // The trigger's app list is one semicolon-separated string of package names in
        // param_str_1, loaded through fromContentValues.
        sources.put("param_str_1", "com.whatsapp;com.google.android.gm");
        TriggerNotificationReceived fromApps = new TriggerNotificationReceived();
        fromApps.fromContentValues(sources);
        long ruleId = insertRule(null, fromApps);
        // The listener service is created by Robolectric and its callback is called directly by
        // the test.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();

        // A package that is not in the list must not start a run.
        service.onNotificationPosted(notification("com.twitter.android"));
        assertNull(startedRun());

        service.onNotificationPosted(notification("com.whatsapp"));
        Intent run = startedRun();
        // Besides the rule id, the run must use the RUN_RULE_ID_ action and carry an actionId
        // extra.
        assertEquals("RUN_RULE_ID_", run.getAction());
        assertEquals(ruleId, run.getLongExtra("ruleId", -1));
        assertTrue(run.hasExtra("actionId"));
    }

    /**
     * Saves a phone-ringing rule (the call-answer quick rule) with the given condition and extra
     * trigger, as the wizard does, and returns its id.
     */
    long insertRule(Condition condition, Trigger trigger) throws Exception {
        // Null arguments leave the rule as the quick rule builds it; otherwise the condition and
        // trigger are added on top of its own before saving.
        RuleQuickCallAnswer rule = new RuleQuickCallAnswer();
        if (condition != null) {
            rule.addCondition(condition);
        }
        if (trigger != null) {
            rule.addTrigger(trigger);
        }
        return CalendarTriggersTest.save(rule);
    }

    void ring() {
        // The receiver is called in-process with a RINGING state change rather than through a
        // broadcast, so only this receiver sees it.
        new PhoneStateReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        // Idling the main looper runs any work the receiver posted, so a resulting service start
        // is queued before startedRun reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next TalkerService start, or null. */
    Intent startedRun() {
        Intent started;
        do {
            // Each call consumes the next queued start; starts of other services are dropped on
            // the way, and null means the queue ran out.
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !TalkerService.class.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    static PlaceIdentifier wifi(String ssid) {
        PlaceIdentifier identifier = new PlaceIdentifier(IdentifierType.WIFI);
        identifier.setName(ssid);
        identifier.setNote(ssid);
        return identifier;
    }

    void connectTo(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is wrapped in double quotes the way WifiInfo reports UTF-8 network names, so
        // HomeNet becomes "HomeNet".
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf((WifiManager) app.getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    StatusBarNotification notification(String packageName) {
        // Posted by the given package with id 1, under this process's uid and user, with an empty
        // Notification; only the package varies between calls.
        return new StatusBarNotification(packageName, packageName, 1, null, Process.myUid(), 0, 0,
                new Notification(), Process.myUserHandle(), System.currentTimeMillis());
    }
}
