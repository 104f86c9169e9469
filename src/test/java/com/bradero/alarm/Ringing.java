package com.bradero.alarm;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradero.main.App;
import com.bradero.model.ActionType;
import com.bradero.model.MessageToTalk;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.alert.AlertOption;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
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
        ActionAlarm alarm = (ActionAlarm) App.getDatabase().getRule(rule.getId()).findAction(ActionType.ALARM);
        Intent alert = new Intent("com.bradero.alarm.ALARM_ALERT")
                .putExtra("intent.extra.alarm", alarm)
                .putExtra("message_to_talk", new MessageToTalk("RUN_RULE_ID_", rule.getId(), rule.getActions(),
                        rule.getConditions(), EnumSet.of(AlertOption.ALERT_OPTION_RING)));
        return Robolectric.buildService(AlarmKlaxon.class, alert).create().startCommand(0, 1);
    }

    /** The data source of the klaxon's current player. */
    public static DataSource playing(AlarmKlaxon klaxon) {
        return shadowOf(klaxon.mediaPlayer).getDataSource();
    }
}
