/*
 * Builds an SMS-DELIVER PDU by hand, sends it as an SMS_RECEIVED broadcast and steps through the
 * chain of services that follows. receive finds the ConditionCheckerService start in the queue and
 * runs it; if that run started SmsService, it runs that too and returns the resulting
 * TalkerService start. The first test checks the spoken text, then checks that a time-interval
 * condition set an hour ahead blocks the read-out. The second test runs the returned reply task's
 * steps so that an answer is sent back. Rules are deleted in finally blocks so a failing assertion
 * does not leave one behind.
 */
package com.bradero.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;

import com.bradero.main.App;
import com.bradero.model.Action;
import com.bradero.model.Condition;
import com.bradero.model.actions.ActionSmsContent;
import com.bradero.model.conditions.ConditionTimeInterval;
import com.bradero.model.quickrules.RuleQuickSms;
import com.bradero.model.tasks.Task;
import com.bradero.model.tasks.TaskType;
import com.bradero.services.ConditionCheckerService;
import com.bradero.services.SmsService;
import com.bradero.services.talkerservice.TalkerService;
import com.bradero.alarm.TestAlarms;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * SMS_RECEIVED reaches BootReceiver, which hands the SMS rule to ConditionCheckerService; when the
 * rule's conditions pass, SmsService reads the message out through TalkerService.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsReceivedTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anSmsIsReadOutOnlyWhileTheRulesConditionsPass() {
        // Saved with the quick rule's default conditions, which must pass right now for the
        // read-out to happen.
        RuleQuickSms rule = (RuleQuickSms) TestAlarms.save(new RuleQuickSms());
        try {
            Intent talk = receive("5551234", "Call me back");
            assertNotNull(talk);
            assertEquals("RUN_RULE_ID_", talk.getAction());
            // The actionId extra holds the rule's actions as a parcelable list; the first speech
            // of the SMS content action is the text to be read out.
            ArrayList<Action> actions = talk.getParcelableArrayListExtra("actionId");
            String spoken = null;
            for (Action action : actions) {
                if (action instanceof ActionSmsContent) {
                    spoken = action.getSpeeches().get(0).getText();
                }
            }
            // The spoken text is the sender, then ". ", then the body.
            assertEquals("5551234. Call me back", spoken);
        } finally {
            App.getDatabase().deleteRuleById(rule.getId(), false, false);
        }

        // A fresh rule whose time-interval condition is moved to one to two hours from now, so it
        // fails at receive time.
        RuleQuickSms later = new RuleQuickSms();
        for (Condition condition : later.getConditions()) {
            if (condition instanceof ConditionTimeInterval) {
                ((ConditionTimeInterval) condition).setInterval(DateTime.now().plusHours(1), DateTime.now().plusHours(2));
            }
        }
        TestAlarms.save(later);
        try {
            // With that condition failing, SmsService is not started and receive returns null.
            assertNull(receive("5551234", "Call me back"));
        } finally {
            App.getDatabase().deleteRuleById(later.getId(), false, false);
        }
    }

    @Test
    public void theTalkBackReplyIsSentToTheSender() {
        RuleQuickSms rule = new RuleQuickSms();
        // Attaching the send-SMS task makes the run carry a reply task in task_to_run.
        rule.setTask(Task.createTask(TaskType.TASK_SEND_SMS));
        TestAlarms.save(rule);
        Task reply = receive("5551234", "Call me back").getParcelableExtra("task_to_run");

        // the steps as TalkerService and SpeechRecognizerService run them: after the read-out, then on each answer
        reply.runStep(false, new ArrayList<String>(), null);
        reply.runStep(true, Arrays.asList("yes"), null);
        // This answer becomes the message body, as the last assertion checks.
        reply.runStep(false, Arrays.asList("see you at eight"), null);
        reply.runStep(true, Arrays.asList("yes"), null);

        // The SmsManager shadow records the last text sent; its destination must be the PDU's
        // sender.
        assertEquals("5551234", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("see you at eight", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    /** Delivers the SMS as the system does and runs the services it starts; the TalkerService start, or null. */
    private Intent receive(String from, String body) {
        Bundle extras = new Bundle();
        // The PDU array goes in the pdus extra, where the platform's SMS broadcast carries it.
        extras.putSerializable("pdus", new Object[]{pdu(from, body)});
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtras(extras));
        TestAlarms.drain();
        // Robolectric only queues service starts, so ConditionCheckerService is built and run by
        // hand from the intent the broadcast queued.
        Intent check = started(ConditionCheckerService.class);
        assertNotNull(check);
        Robolectric.buildService(ConditionCheckerService.class, check).create().startCommand(0, 1);
        Intent sms = started(SmsService.class);
        // No SmsService start means the conditions failed, so null tells the caller nothing was
        // read out.
        if (sms == null) {
            return null;
        }
        Robolectric.buildService(SmsService.class, sms).create().startCommand(0, 1);
        TestAlarms.drain();
        return started(TalkerService.class);
    }

    /**
     * Consumes queued starts until it finds one for the given class; starts skipped on the way are
     * lost, so callers must look for services in the order they are started.
     */
    private Intent started(Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** A GSM SMS-DELIVER PDU from a national number, with a 7-bit body. */
    private static byte[] pdu(String from, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no service centre
        out.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes: 7 for 5551234.
        out.write(from.length());
        out.write(0x81);
        // Digits are packed two per byte, so an odd count is padded with F.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is written low digit first: 5551234 becomes 5551234F, then the bytes 0x55,
            // 0x15, 0x32, 0xF4.
            out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        out.write(0x00); // protocol
        out.write(0x00); // 7-bit alphabet
        out.write(new byte[]{0x62, 0x21, 0x51, 0x12, 0x00, 0x00, 0x00}, 0, 7);
        // The user data length is in septets, one per character, so 12 for "Call me back".
        out.write(body.length());
        // At 7 bits per character, rounded up to whole bytes, 12 characters take (84 + 7) / 8 = 11
        // bytes.
        byte[] packed = new byte[(body.length() * 7 + 7) / 8];
        for (int i = 0; i < body.length(); i++) {
            int bit = i * 7;
            // The character's low bits go in at its bit offset; the compound assignment's cast to
            // byte drops whatever lands above 8 bits.
            packed[bit / 8] |= body.charAt(i) << (bit % 8);
            // A character starting at bit offset 0 or 1 fits within its byte; from offset 2 on,
            // its top bits spill into the next byte, shifted down by 8 minus the offset. For
            // example, the second character starts at bit 7, so its lowest bit ends byte 0 and its
            // other 6 bits begin byte 1.
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= body.charAt(i) >> (8 - bit % 8);
            }
        }
        out.write(packed, 0, packed.length);
        return out.toByteArray();
    }
}
