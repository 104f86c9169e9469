/*
 * Tests how a saved daily alarm rings. Each test builds the rule with TestAlarms, and the ring
 * helper saves it and starts AlarmKlaxon through Ringing with the alert intent. The test then
 * moves time on with ShadowLooper or sends broadcasts, and reads the result from the klaxon's
 * media player, the vibrator, the broadcasts sent, AlarmManager or a shadow TextToSpeech. The
 * klaxon controller field is shared between ring and the test that delivers a second alarm to the
 * same running service. setUp gives every media source a length before any player is made, and
 * tearDown clears the purchase the sunrise test records.
 */
package com.bradero.alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import com.alralio.commons.billing.IabHelper;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.Purchase;
import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.main.ShowTalkerMessageActivityTest;
import com.bradero.model.ActionType;
import com.bradero.model.Condition;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.options.FingerprintAlarmOption;
import com.bradero.model.options.SnoozeRuleOption;
import com.bradero.services.SpeechRecognizerService;
import com.bradero.services.talkerservice.TalkerService;
import com.bradero.wizards.NewRuleCategoryWizard;
import com.bradero.wizards.WizardRules;
import com.bradero.wizards.items.SunriseModeWizardItemFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * How the alarm rings: gentle volume, shake, silence, auto-silence, snooze decrease, fingerprint
 * and sunrise, each through the ringing AlarmKlaxon.
 */
@RunWith(RobolectricTestRunner.class)
public class RingingOptionsTest {

    /**
     * The Robolectric application, used here for preferences, system services, granted permissions
     * and recorded broadcasts and service starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each ring call. The second-gentle-alarm test restarts this same controller with a new
     * intent, so one service instance handles two alarms.
     */
    private ServiceController<AlarmKlaxon> klaxon;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Answers for any data source with a 60000 ms duration and no preparation delay, so the
        // shadow player can take whatever sound URI the klaxon sets without media info being
        // registered for each source.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(60000, 0);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // The sunrise test records a purchase. Clearing purchases after every test keeps the
        // product from staying bought for the tests that follow.
        IabHelper.clearPurchases();
    }

    /**
     * The rule is saved first because Ringing.alert reads the alarm action back from the database
     * by the rule's id. The controller is kept in the field and its service is returned.
     */
    private AlarmKlaxon ring(Rule rule) {
        klaxon = Ringing.ring(TestAlarms.save(rule));
        return klaxon.get();
    }

    /**
     * A daily 7:30 alarm whose ring options are stored on its alarm action through
     * setVibrateOptions. Extra options such as snooze or fingerprint are added as rule conditions.
     */
    private static Rule alarm(EnumSet<RingOption> ringOptions, Condition... conditions) {
        Rule rule = TestAlarms.dailyAlarm(conditions);
        ((ActionAlarm) rule.findAction(ActionType.ALARM)).setVibrateOptions(ringOptions);
        return rule;
    }

    /**
     * The player's left-channel volume, from 0 to 1, is read as the klaxon's current volume.
     */
    private float volume(AlarmKlaxon klaxon) {
        return shadowOf(klaxon.mediaPlayer).getLeftVolume();
    }

    /**
     * Counts every broadcast with this action sent so far in the test. A count of 0 before a step
     * and 1 after it shows that the step sent exactly one.
     */
    private int sent(String action) {
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void gentleVolumeRisesOverItsDuration() {
        // Stored as a string. With "10", the volume is partway up 3 seconds after ringing and full
        // by 13 seconds, so the value is taken as seconds.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("gentle_volume_duration", "10").commit();
        AlarmKlaxon klaxon = ring(alarm(EnumSet.of(RingOption.RING_OPTION_GENTLE_RING)));
        // A gentle alarm starts at zero volume the moment it rings.
        assertEquals(0f, volume(klaxon), 0f);

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        float early = volume(klaxon);
        assertTrue(early > 0f && early < 1f);

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(volume(klaxon) > early);
        // At 13 seconds the 10-second ramp is over, so the volume must be 1 within 0.001.
        assertEquals(1f, volume(klaxon), 0.001f);
    }

    @Test
    public void aSecondGentleAlarmInTheRunningServiceAlsoStartsQuiet() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("gentle_volume_duration", "10").commit();
        ring(alarm(EnumSet.of(RingOption.RING_OPTION_GENTLE_RING)));
        // After 13 seconds the first alarm is already at full volume.
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);

        // The second alert reaches the running service with start id 2. Its volume must ramp from
        // zero again rather than keep the full volume left by the first alarm.
        AlarmKlaxon klaxon = this.klaxon.withIntent(Ringing.alert(TestAlarms.save(alarm(EnumSet.of(RingOption.RING_OPTION_GENTLE_RING)))))
                .startCommand(0, 2).get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        float early = volume(klaxon);
        assertTrue(early > 0f && early < 1f);
    }

    @Test
    public void shakingLowersTheVolumeForAWhileAndSilenceRestoreFollowTheBroadcasts() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before ringing so the klaxon has a sensor to listen to when
        // it starts.
        shadowOf(sensors).addSensor(accelerometer);
        AlarmKlaxon klaxon = ring(alarm(EnumSet.noneOf(RingOption.class)));

        // a quarter second of shaking, then it dies down: every other reading still shakes
        for (int i = 0; i < 14; i++) {
            // Readings 0 to 5 are all 20, then only even readings are 20 and odd ones are 9.8.
            // Timestamps are in nanoseconds: i × 50 ms, so the 14 readings span 0 to 650 ms.
            float force = i < 6 || i % 2 == 0 ? 20f : 9.8f;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{force, 0f, 0f})
                    .setTimestamp(i * 50L * 1000 * 1000).build());
        }
        // Shaking brings the volume down to 0.08.
        assertEquals(0.08f, volume(klaxon), 0.001f);
        // After 6 seconds the volume is back to 1, so the lowering lasts less than that.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1f, volume(klaxon), 0f);

        app.sendBroadcast(new Intent("com.alralio.ACTION_SILENCE_ALARM"));
        // drain runs the receivers queued on the loopers before the volume is read. The same is
        // done after the restore broadcast.
        TestAlarms.drain();
        assertEquals(0f, volume(klaxon), 0f);
        app.sendBroadcast(new Intent("com.alralio.ACTION_RESTORE_ALARM"));
        TestAlarms.drain();
        assertEquals(1f, volume(klaxon), 0f);
    }

    @Test
    public void theVibrateOptionVibratesWhileRinging() {
        AlarmKlaxon klaxon = ring(alarm(EnumSet.of(RingOption.RING_OPTION_VIBRATE)));
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        // In a Vibrator pattern the first value is the wait before turning on and the next is the
        // time on, so this is 500 ms off, then 500 ms on.
        assertArrayEquals(new long[]{500, 500}, vibrator.getPattern());

        // AlarmKlaxon's own stop, not the controller's, must end the vibration.
        klaxon.stop();
        assertFalse(vibrator.isVibrating());

        // A later alarm without the vibrate option leaves the vibrator off.
        ring(alarm(EnumSet.noneOf(RingOption.class)));
        assertFalse(vibrator.isVibrating());
    }

    /** Rings the alarm and, after the prompt delay, speaks what it hands TalkerService; the engine. */
    private TextToSpeech ringAndSpeak(Rule rule) {
        // Makes the shadow engine report US English as available, so speaking can start.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        Robolectric.buildService(TalkerService.class, new Intent(app, TalkerService.class).setAction("shutdown_tts"))
                .create().startCommand(0, 1);
        // ring replaces the klaxon field with this alarm's controller.
        ring(rule);

        // 11 seconds passes the prompt delay, so by now the klaxon has started TalkerService, and
        // Ringing.speak runs that start.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        return Ringing.speak();
    }

    @Test
    public void theSpeakLabelOptionSpeaksTheLabelAfterAWhile() {
        Rule rule = alarm(EnumSet.of(RingOption.RING_OPTION_SPEAK_LABEL));
        ((ActionAlarm) rule.findAction(ActionType.ALARM)).setLabel2("Time for the train");
        TextToSpeech tts = ringAndSpeak(rule);
        // The label is spoken with a full stop added. trim drops any spacing around it.
        assertEquals("Time for the train.", shadowOf(tts).getLastSpokenText().trim());
    }

    @Test
    public void askToDismissListensAfterTheQuestionAndStopDismisses() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        TextToSpeech tts = ringAndSpeak(alarm(EnumSet.of(RingOption.RING_OPTION_ASK_DISMISS)));
        assertEquals("Do you want to dismiss the alarm?", shadowOf(tts).getLastSpokenText().trim());
        // Asking the question must not dismiss the alarm.
        assertEquals(0, sent("com.bradero.alarm.ALARM_DISMISS"));

        // Ringing.speak has already taken every start recorded before speaking, so the next one is
        // the start TalkerService made after asking the question.
        Intent listen = shadowOf(app).getNextStartedService();
        assertEquals(SpeechRecognizerService.class.getName(), listen.getComponent().getClassName());
        Robolectric.buildService(SpeechRecognizerService.class, listen).create().startCommand(0, 1);
        Bundle heard = new Bundle();
        // The recognizer reports "stop" as its result, which must send exactly one dismiss
        // broadcast.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("stop")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        assertEquals(1, sent("com.bradero.alarm.ALARM_DISMISS"));
    }

    @Test
    public void autoSilenceStopsTheAlarmAfterItsTime() {
        // With "2", the service has not stopped itself after 110 seconds but has by 130 seconds.
        // The value is therefore read as minutes: 2 × 60 = 120 seconds.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("auto_silence", "2").commit();
        AlarmKlaxon klaxon = ring(alarm(EnumSet.noneOf(RingOption.class)));

        ShadowLooper.idleMainLooper(110, TimeUnit.SECONDS);
        // isStoppedBySelf tells whether the service called stopSelf.
        assertFalse(shadowOf(klaxon).isStoppedBySelf());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue(shadowOf(klaxon).isStoppedBySelf());
    }

    @Test
    public void snoozeDecreaseShortensEachSnooze() {
        SnoozeRuleOption snooze = new SnoozeRuleOption();
        snooze.setSnoozeMinutes(10);
        // A 10-minute snooze allowed to repeat twice.
        snooze.setSnoozeRepeat(2);
        Rule rule = alarm(EnumSet.noneOf(RingOption.class), snooze);
        // this alarm already comes from a snooze: the next one is 8 minutes, not 10
        ((ActionAlarm) rule.findAction(ActionType.ALARM)).setSnoozeMinutes(8);
        ring(rule);

        // The trigger time must fall between before + 8 minutes and now + 8 minutes. This pins the
        // next snooze to 8 minutes from the broadcast rather than 10.
        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent("com.bradero.alarm.ALARM_SNOOZE"));
        TestAlarms.drain();

        // Finds the AlarmManager alarm whose intent has the snooze action.
        long snoozeAt = TestAlarms.scheduled("SNOOZE_RULE_ID_").triggerAtTime;
        assertTrue(snoozeAt >= before + 8 * 60 * 1000L);
        assertTrue(snoozeAt <= System.currentTimeMillis() + 8 * 60 * 1000L);
    }

    @Test
    public void anAcceptedFingerprintDismissesWhenTheOptionAsksForIt() {
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        // Reports fingerprint hardware present with one enrolled fingerprint.
        fingerprints.setDefaultFingerprints(1);
        FingerprintAlarmOption option = new FingerprintAlarmOption();
        // With mode 2, a successful authentication must dismiss the alarm.
        option.setMode(2);
        ring(alarm(EnumSet.noneOf(RingOption.class), option));
        assertEquals(0, sent("com.bradero.alarm.ALARM_DISMISS"));

        // A failed attempt sends no dismiss broadcast. The success after it sends exactly one.
        fingerprints.authenticationFails();
        assertEquals(0, sent("com.bradero.alarm.ALARM_DISMISS"));
        fingerprints.authenticationSucceeds();
        assertEquals(1, sent("com.bradero.alarm.ALARM_DISMISS"));
    }

    /** An alarm saved through the alarm wizard with sunrise mode of 30 seconds picked; null if the wizard saves none. */
    private Rule sunriseAlarmFromTheWizard() {
        // The rule ids known before the wizard runs, so rulesAddedSince finds only what this run
        // saves.
        Set<Long> before = WizardRules.ruleIds();
        NewRuleCategoryWizard wizard = Robolectric.buildActivity(NewRuleCategoryWizard.class,
                new Intent(app, NewRuleCategoryWizard.class)).setup().get();
        TestAlarms.drain();
        // the sunrise row's settings button picks the duration and checks the row
        WizardRules.find(wizard.getSupportFragmentManager(), SunriseModeWizardItemFragment.class)
                .getView().findViewById(ResourceIds.image_button).performClick();
        TestAlarms.drain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the duration list is the 30-second choice. The dialog's OK button then
        // confirms it.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(wizard).clickMenuItem(ResourceIds.menu_save);
        TestAlarms.drain();
        List<Rule> added = WizardRules.rulesAddedSince(before);
        // The rule is read back from the database, so it has the state that was stored.
        return added.isEmpty() ? null : App.getDatabase().getRule(added.get(0).getId());
    }

    @Test
    @Config(shadows = ShowTalkerMessageActivityTest.TabHostInLayout.class)
    public void sunriseBoughtAndPickedInTheWizardKeepsTheAlarmSilentAndShowsTheSunrise() throws Exception {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // unpaid, sunrise is locked and the wizard doesn't save
        assertNull(sunriseAlarmFromTheWizard());

        // sunrise is a paid product
        IabHelper.recordPurchase(new Purchase("{\"productId\":\"" + ProductId.IAB_PRODUCT_SUNRISE.getSku()
                + "\",\"purchaseState\":0}", ""));
        // After the purchase, the same wizard steps must save the sunrise alarm.
        Rule rule = sunriseAlarmFromTheWizard();
        AlarmKlaxon klaxon = Ringing.ring(rule).get();
        // Twenty seconds into ringing, sunrise mode is on and the player is still silent.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue(klaxon.sunriseMode);
        assertEquals(0f, volume(klaxon), 0f);

        // The stop-sunrise broadcast brings the player to full volume.
        app.sendBroadcast(new Intent("com.alralio.ACTION_STOP_SUNRISE"));
        TestAlarms.drain();
        assertEquals(1f, volume(klaxon), 0f);
        // The alarm screen for this rule must show the sun image.
        assertNotNull(ShowTalkerMessageActivityTest.openAlarmScreen(rule).findViewById(ResourceIds.sun_image));
    }
}
