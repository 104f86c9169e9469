/*
 * Opens the alarm screen the same way the full-screen alarm does. A MessageToTalk is built from a
 * saved rule and started, NotificationHelper wraps it in the full-screen intent, and that intent
 * launches ShowTalkerMessageActivity. The TabHost shadow registered on the class sends every
 * tab-widget lookup through the host's own view tree. The test checks the fragment and the title,
 * calls the fragment's dismiss path directly, and then looks for the dismiss action among the
 * application's sent broadcasts.
 */
package com.bradero.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bradero.alarm.AlarmRules;
import com.bradero.model.MessageListener;
import com.bradero.model.MessageToTalk;
import com.bradero.model.Rule;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.triggers.IntervalType;
import com.bradero.alarm.TestAlarms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabHost;

import java.util.EnumSet;

/**
 * The alarm screen opened by the full-screen alarm shows the alarm, and its dismiss control sends
 * the dismiss command that AlarmKlaxon acts on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShowTalkerMessageActivityTest.TabHostInLayout.class)
public class ShowTalkerMessageActivityTest {

    /** Robolectric's TabHost looks for its tabs in the activity, before the fragment's view is attached. */
    @Implements(TabHost.class)
    public static class TabHostInLayout extends ShadowTabHost {
        /**
         * Robolectric injects the real TabHost behind this shadow, so its view tree can be
         * searched.
         */
        @RealObject
        private TabHost tabHost;

        @Implementation
        protected TabWidget getTabWidget() {
            // The widget is found by the framework tabs id inside the host's own views, so the
            // lookup works once the host is inflated, even before it is attached to the activity.
            return (TabWidget) tabHost.findViewById(android.R.id.tabs);
        }
    }

    /** Opens the alarm screen for a saved rule, as the full-screen alarm does. */
    public static ShowTalkerMessageActivity openAlarmScreen(Rule rule) {
        Application app = RuntimeEnvironment.getApplication();
        // The message carries the rule's id, actions and conditions, with ringing as its only
        // alert option, under the same "RUN_RULE_ID_" prefix that the settings test uses.
        MessageToTalk message = new MessageToTalk("RUN_RULE_ID_", rule.getId(), rule.getActions(),
                rule.getConditions(), EnumSet.of(AlertOption.ALERT_OPTION_RING));
        // Started with a listener that does nothing, so no callback reacts to it.
        message.start(new MessageListener() {
            @Override
            public void onMessageToTalk(MessageToTalk message) {
            }
        }, app);
        Intent screen = NotificationHelper.createFullScreenIntent(app, message, false);
        ShowTalkerMessageActivity activity = Robolectric.buildActivity(ShowTalkerMessageActivity.class, screen).setup().get();
        // Drains the posted work so that the fragment and its views are in place before the caller
        // inspects them.
        TestAlarms.drain();
        return activity;
    }

    @Test
    public void theAlarmScreenShowsTheAlarmAndItsDismissControlSendsDismiss() {
        Application app = RuntimeEnvironment.getApplication();
        // A daily alarm at 7:30, saved first so that the rule has an id for the message.
        ShowTalkerMessageActivity activity = openAlarmScreen(TestAlarms.save(AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY)));

        assertNotNull(activity.alarmFragment);
        // The title view is expected to show "Wake up" for the rule built by alarmAt.
        assertEquals("Wake up", ((TextView) activity.findViewById(ResourceIds.alertTitle)).getText().toString());

        // what the default control's dismiss target calls
        activity.alarmFragment.onSnoozeOrDismiss(false, false);

        // The flag is OR-ed over every broadcast sent, so a single match anywhere is enough,
        // whatever the order or the number of duplicates.
        boolean dismissSent = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            dismissSent |= "com.bradero.alarm.ALARM_DISMISS".equals(sent.getAction());
        }
        assertTrue(dismissSent);
        // After dismissing, the fragment also reports itself as stopped.
        assertTrue(activity.alarmFragment.isStopped());
    }
}
