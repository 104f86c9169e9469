package com.bradero.alarm;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.bradero.main.App;
import com.bradero.model.ActionType;
import com.bradero.model.MessageToTalk;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.alert.AlertOption;
import com.bradero.services.talkerservice.TalkerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.util.EnumSet;

/**
 * Test helper: rings a saved rule's alarm in AlarmKlaxon as the alarm receiver does, and tells what
 * its player was given to play.
 */
public final class Ringing {

    private Ringing() {
    }

    public static ServiceController<AlarmKlaxon> ring(Rule rule) {
        return Robolectric.buildService(AlarmKlaxon.class, alert(rule)).create().startCommand(0, 1);
    }

    /** The intent with which the alarm receiver starts AlarmKlaxon for a saved rule's alarm. */
    public static Intent alert(Rule rule) {
        ActionAlarm alarm = (ActionAlarm) App.getDatabase().getRule(rule.getId()).findAction(ActionType.ALARM);
        return new Intent("com.bradero.alarm.ALARM_ALERT")
                .putExtra("intent.extra.alarm", alarm)
                .putExtra("message_to_talk", new MessageToTalk("RUN_RULE_ID_", rule.getId(), rule.getActions(),
                        rule.getConditions(), EnumSet.of(AlertOption.ALERT_OPTION_RING)));
    }

    /** Runs the last TalkerService start that speaks a rule, as the engine comes up; the engine. */
    public static TextToSpeech speak() {
        Intent speak = null;
        for (Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); started != null;
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if ("RUN_RULE_ID_".equals(started.getAction())) {
                speak = started;
            }
        }
        Robolectric.buildService(TalkerService.class, speak).create().startCommand(0, 1);
        TestAlarms.drain();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        TestAlarms.drain();
        return tts;
    }

    /** The data source of the klaxon's current player. */
    public static DataSource playing(AlarmKlaxon klaxon) {
        return shadowOf(klaxon.mediaPlayer).getDataSource();
    }
}
