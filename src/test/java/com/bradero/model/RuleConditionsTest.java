/*
 * Runs single conditions through RulesConditionChecker and reports whether the one-rule list came
 * back as passed. The passes helper builds the rule, starts the checks, optionally feeds fake
 * sensor events while the condition listens, then advances the main looper five seconds before
 * reading the callback's result. Phone state comes from Robolectric shadows of the sensor and
 * power managers. The time tests pin Joda's clock, and tearDown puts the system clock back after
 * every test.
 */
package com.bradero.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.PowerManager;

import com.bradero.model.conditions.ConditionPhoneMode;
import com.bradero.model.conditions.ConditionPhoneScreenState;
import com.bradero.model.conditions.ConditionTimeInterval;
import com.bradero.model.triggers.Trigger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Conditions checked before a rule runs, each through RulesConditionChecker: a rule passes only
 * when its condition matches what the phone reports at check time.
 */
@RunWith(RobolectricTestRunner.class)
public class RuleConditionsTest {

    /**
     * Robolectric's application, whose system services are the shadowed ones the tests configure.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Joda's fixed clock is process-wide, so without this reset a pinned time would carry into
        // later tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** Runs the checker on a rule holding just this condition; true if the rule passed. */
    static boolean passes(Condition condition) {
        return passes(condition, null);
    }

    /**
     * The events in whileChecking are sent after runChecks returns, so a condition that registers
     * a sensor listener when checked is already listening. The five seconds of looper time then
     * let the delayed check finish and call back.
     */
    static boolean passes(Condition condition, Runnable whileChecking) {
        // Locals written from the anonymous callback must be effectively final, hence the list and
        // the one-element array.
        final List<Rule> passed = new ArrayList<>();
        final boolean[] done = {false};
        // The condition list is copied into an ArrayList because Arrays.asList alone gives a
        // fixed-size list.
        Rule rule = new Rule(1, new ArrayList<Action>(), new ArrayList<>(Arrays.asList(condition)), new ArrayList<Trigger>());
        new RulesConditionChecker(RuntimeEnvironment.getApplication(), Arrays.asList(rule), new RulesCheckCallback() {
            @Override
            public void onRulesChecked(List<Rule> passedRules, List<Rule> failedRules, Intent sourceIntent) {
                passed.addAll(passedRules);
                done[0] = true;
            }
        }, null).runChecks();
        if (whileChecking != null) {
            whileChecking.run();
        }
        // The phone-mode condition samples the accelerometer for five seconds first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Fails the test if the checker never called back within the five idle seconds.
        assertEquals(true, done[0]);
        return !passed.isEmpty();
    }

    /**
     * "Still" at the default LOW sensitivity tolerates jolts in under 10 % of the samples (8 of
     * 100 pass, which HIGH's 5 % would not); a shaken phone fails it.
     */
    @Test
    public void phoneModeStillPassesWithAFewJoltsAndFailsWhenShaken() {
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);

        // With a jolt every 12th sample, samples 12, 24, … 96 jolt: 8 of 100, or 8 %. With a jolt
        // every 2nd sample, the even samples 12 to 100 jolt: 45 of 100.
        assertEquals(true, passes(new ConditionPhoneMode(), samples(sensors, accelerometer, 12)));
        assertEquals(false, passes(new ConditionPhoneMode(), samples(sensors, accelerometer, 2)));
    }

    /** 100 accelerometer samples while the phone-mode condition listens, every jolt-th one a jolt. */
    private static Runnable samples(final ShadowSensorManager sensors, final Sensor accelerometer, final int jolt) {
        return new Runnable() {
            @Override
            public void run() {
                // The first ten samples never jolt, so even a jolt of 2 starts at sample 12.
                for (int i = 1; i <= 100; i++) {
                    // Only the z axis changes: 9.8 is the steady reading and 10.3 a jolt of 0.5.
                    float z = i > 10 && i % jolt == 0 ? 10.3f : 9.8f;
                    sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, z}).build());
                }
            }
        };
    }

    /** The default screen condition asks for the screen off. */
    @Test
    public void screenStateConditionFollowsTheScreenAtCheckTime() {
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // With the screen on the default condition fails; with the screen off it passes.
        shadowOf(power).setIsScreenOn(true);
        assertEquals(false, passes(new ConditionPhoneScreenState()));
        shadowOf(power).setIsScreenOn(false);
        assertEquals(true, passes(new ConditionPhoneScreenState()));
    }

    @Test
    public void timeIntervalPassesOnlyInsideTodaysWindow() {
        DateTime noon = new DateTime(2026, 3, 3, 12, 0);
        DateTimeUtils.setCurrentMillisFixed(noon.getMillis());
        ConditionTimeInterval interval = new ConditionTimeInterval();
        // With the clock pinned at 12:00, the 9:00–17:00 window contains it; 13:00–17:00 starts
        // after it and fails.
        interval.setInterval(noon.withHourOfDay(9), noon.withHourOfDay(17));
        assertEquals(true, passes(interval));

        interval.setInterval(noon.withHourOfDay(13), noon.withHourOfDay(17));
        assertEquals(false, passes(interval));
    }

    @Test
    public void timeIntervalOverMidnightPassesAtNight() {
        DateTime night = new DateTime(2026, 3, 3, 23, 0);
        DateTimeUtils.setCurrentMillisFixed(night.getMillis());
        ConditionTimeInterval interval = new ConditionTimeInterval();
        // The end, 6:00, falls before the start, 22:00, on the same date, so the window wraps past
        // midnight: 23:00 is inside and 12:00 outside.
        interval.setInterval(night.withHourOfDay(22), night.withHourOfDay(6));
        assertEquals(true, passes(interval));

        DateTimeUtils.setCurrentMillisFixed(night.withHourOfDay(12).getMillis());
        assertEquals(false, passes(interval));
    }
}
