/*
 * Tests each dismiss option's fragment, with the test class itself acting as the fragment's
 * callback and alarm source. The overridden callbacks only count calls, so the dismissed and
 * snoozed counters show which gesture reached which callback. ring saves a daily alarm with the
 * chosen option and settings, then adds that option's fragment to a bare FragmentActivity. JUnit
 * makes a new instance for each test, so the counters start at zero per test but add up across
 * several rings in one test. The QR test also receives the generated code through the
 * QrCodeCallback methods.
 */
package com.bradero.ui.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

import com.alralio.alarmpad.commons.QRCodeScannerActivity;
import com.alralio.commons.billing.IabHelper;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.Purchase;
import com.bradero.alarm.DismissOption;
import com.bradero.alarm.TestAlarms;
import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.settings.QrCodeCallback;
import com.bradero.settings.QrCodeGeneratorTask;

import net.glxn.qrgen.android.QRCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ndeftools.Message;
import org.ndeftools.wellknown.TextRecord;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * Each dismiss option control of the alarm screen, for a saved alarm with the option chosen: only
 * its own gesture or answer dismisses (the alarm screen's callback gets onSnoozeOrDismiss(false,
 * false), which sends ALARM_DISMISS; onDismiss sends ALARM_SNOOZE).
 */
@RunWith(RobolectricTestRunner.class)
public class DismissSnoozeOptionsTest implements AlarmDismissCallback, QrCodeCallback {

    /**
     * Set by ring and handed to the fragment through getAlarm, so the option reads the settings
     * stored here.
     */
    private ActionAlarm alarm;
    /**
     * Filled by onQrCodeGenerated; the QR test reads the picture from this path and puts the id
     * into the option settings.
     */
    private Uri printed;
    private String printedId;
    /**
     * Counts onSnoozeOrDismiss calls, while snoozed counts onDismiss calls.
     */
    private int dismissed;
    private int snoozed;

    @Override public void onDismiss() { snoozed++; }
    @Override public void onSnooze(boolean executeRule) { }
    @Override public void onSnoozeOrDismiss(boolean executeRule, boolean longPress) { dismissed++; }
    @Override public ActionAlarm getAlarm() { return alarm; }
    @Override public void setAlarmEnabled(boolean enabled) { }
    @Override public void onAlarmCleared() { }

    @After
    public void tearDown() throws Exception {
        // Clears the recorded purchase so the paid NFC option does not stay unlocked for later
        // tests.
        IabHelper.clearPurchases();
    }

    /** Shows the option's control for a saved alarm with the option and its settings JSON. */
    private FragmentActivity ring(DismissOption option, String settings) {
        Rule rule = TestAlarms.dailyAlarm();
        alarm = (ActionAlarm) rule.findAction(ActionType.ALARM);
        alarm.setDismissOption(option);
        // The settings JSON is stored through setRingtoneTitle; tests pass null when they give no
        // settings.
        alarm.setRingtoneTitle(settings);
        TestAlarms.save(rule);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be found as soon as ring returns.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DismissSnoozeOption.create(this, option.getSnoozeOptionClass()))
                .commitNow();
        TestAlarms.drain();
        return activity;
    }

    @Test
    public void tapAnywhereSnoozesAndALongPressDismisses() {
        FragmentActivity activity = ring(DismissOption.tapAnywhereOption, null);
        assertEquals("Tap anywhere on the screen to snooze, long press to dismiss",
                ((TextView) activity.findViewById(android.R.id.text1)).getText().toString());
        // A plain tap on the card must reach onDismiss only, and the long press below must reach
        // onSnoozeOrDismiss.
        activity.findViewById(ResourceIds.card).performClick();
        assertEquals(1, snoozed);
        assertEquals(0, dismissed);

        activity.findViewById(ResourceIds.card).performLongClick();
        assertEquals(1, dismissed);
    }

    @Test
    public void theButtonsSnoozeAndDismissOnALongPressWhenSetSo() {
        FragmentActivity activity = ring(DismissOption.buttonsOption, "{\"is_dismiss_on_long_press\":true}");
        activity.findViewById(ResourceIds.snooze_button).performClick();
        assertEquals(1, snoozed);

        // With dismiss-on-long-press set, a plain click on dismiss does nothing and only the long
        // press counts.
        activity.findViewById(ResourceIds.dismiss_button).performClick();
        assertEquals(0, dismissed);
        activity.findViewById(ResourceIds.dismiss_button).performLongClick();
        assertEquals(1, dismissed);

        // A second ring without settings in the same test; the count reaches 2 because this
        // instance's counter still holds the earlier dismissal.
        activity = ring(DismissOption.buttonsOption, null);
        activity.findViewById(ResourceIds.dismiss_button).performClick();
        assertEquals(2, dismissed);
    }

    @Test
    public void aWrongPuzzleAnswerKeepsRingingAndTheRightOneDismisses() {
        // Answer input type 0 shows four answer buttons; type 1 in the next test uses a text field
        // instead.
        FragmentActivity activity = ring(DismissOption.mathPuzzleOption, "{\"answer_input_type\":0}");
        Button[] answers = {(Button) activity.findViewById(ResourceIds.answer_1), (Button) activity.findViewById(ResourceIds.answer_2),
                (Button) activity.findViewById(ResourceIds.answer_3), (Button) activity.findViewById(ResourceIds.answer_4)};

        String solution = solve((TextView) activity.findViewById(ResourceIds.math_question));
        // Clicks the first button whose text differs from the solution, then stops.
        for (Button answer : answers) {
            if (!answer.getText().toString().equals(solution)) {
                answer.performClick();
                break;
            }
        }
        assertEquals(0, dismissed);

        // the wrong answer brought a new puzzle
        solution = solve((TextView) activity.findViewById(ResourceIds.math_question));
        for (Button answer : answers) {
            if (answer.getText().toString().equals(solution)) {
                answer.performClick();
            }
        }
        assertEquals(1, dismissed);
    }

    @Test
    public void aTypedPuzzleAnswerDismissesOnlyWhenRight() {
        FragmentActivity activity = ring(DismissOption.mathPuzzleOption, "{\"answer_input_type\":1}");
        TextView typed = (TextView) activity.findViewById(ResourceIds.answer_edit);

        String solution = solve((TextView) activity.findViewById(ResourceIds.math_question));
        // Appending a digit makes a wrong answer, for example "17" becomes "171".
        typed.setText(solution + "1");
        activity.findViewById(ResourceIds.answer).performClick();
        assertEquals(0, dismissed);

        // The question is read again, since the wrong answer may have replaced it.
        typed.setText(solve((TextView) activity.findViewById(ResourceIds.math_question)));
        activity.findViewById(ResourceIds.answer).performClick();
        assertEquals(1, dismissed);
    }

    /** "a × b + c = ?" */
    private static String solve(TextView question) {
        // Splits on spaces and reads tokens 0, 2 and 4 as integers; "3 × 4 + 5 = ?" gives 3*4+5 =
        // 17.
        String[] parts = question.getText().toString().split(" ");
        return String.valueOf(Integer.parseInt(parts[0]) * Integer.parseInt(parts[2]) + Integer.parseInt(parts[4]));
    }

    /** The intent a scanned tag carrying this text brings to the alarm screen. */
    private static Intent tag(String text) {
        // One text record wrapped in an NDEF message, put in the intent's message array extra as a
        // tag scan delivers it.
        TextRecord record = new TextRecord();
        record.setText(text);
        Message message = new Message();
        message.add(record);
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message.getNdefMessage()});
    }

    @Test
    public void anUnknownNfcTagDoesNotDismissAndTheRecordedOneDoes() throws Exception {
        // the NFC option is a paid product
        IabHelper.recordPurchase(new Purchase("{\"productId\":\"" + ProductId.IAB_PRODUCT_DISMISS_OPTION_NFC_TAG.getSku()
                + "\",\"purchaseState\":0}", ""));
        // a phone with NFC
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        FragmentActivity activity = ring(DismissOption.nfcOption, "{\"tag_mode\":1,\"tag_id\":\"recorded-tag\"}");
        // The option must have turned on foreground dispatch for the alarm's activity.
        assertEquals(activity, shadowOf(NfcAdapter.getDefaultAdapter(activity)).getEnabledActivity());

        // what the alarm screen's onNewIntent does with the dispatched tag
        alarm.dispatchIntent(tag("some-other-tag"));
        assertEquals(0, dismissed);

        alarm.dispatchIntent(tag("recorded-tag"));
        assertEquals(1, dismissed);
    }

    @Override public void onQrCodeGenerated(Uri photoUri, String photoId) { printed = photoUri; printedId = photoId; }
    @Override public void onError() { }

    /** Opens the scanner from the QR option's dismiss button, lets its camera see this picture (or backs out) and hands its result back. */
    private void scan(FragmentActivity activity, Bitmap seen) {
        activity.findViewById(ResourceIds.dismiss_button).performClick();
        // The dismiss button starts the scanner for a result; that intent is reused to build the
        // scanner and to route its result back.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeScannerActivity.class.getName(), intent.getComponent().getClassName());
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class, intent).setup().get();
        if (seen == null) {
            scanner.onBackPressed();
        } else {
            // a preview frame (NV21: luminance first) of the picture on white
            Camera camera = ReflectionHelpers.getField(scanner, "camera");
            Camera.Size size = camera.getParameters().getPreviewSize();
            // An NV21 frame is width*height luminance bytes plus half as many for colour, so a
            // 640x480 preview needs 460800 bytes.
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            // Filled with 255 so everything outside the picture reads as white.
            Arrays.fill(frame, (byte) 255);
            for (int y = 0; y < seen.getHeight(); y++) {
                for (int x = 0; x < seen.getWidth(); x++) {
                    // The red channel serves as luminance and the picture is placed 10 pixels in
                    // from the top-left, so it has to fit inside the preview.
                    frame[(y + 10) * size.width + x + 10] = (byte) Color.red(seen.getPixel(x, y));
                }
            }
            shadowOf(camera).invokePreviewCallback(frame);
        }
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent go back to the activity that asked, as when the
        // scanner closes.
        shadowOf(activity).receiveResult(intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void onlyThePrintedQrCodeDismisses() throws Exception {
        QrCodeGeneratorTask task = new QrCodeGeneratorTask();
        task.attachCallback(Robolectric.buildActivity(Activity.class).setup().get(), this);
        // get() blocks until the task is done, so printed and printedId are set before the option
        // is configured.
        App.executeTask(task);
        task.get();
        TestAlarms.drain();
        // The option is set to accept only the code just generated.
        FragmentActivity activity = ring(DismissOption.qrCodeOption, "{\"qr_code_id\":\"" + printedId + "\"}");

        // A different code and a backed-out scan must both leave the alarm ringing.
        scan(activity, QRCode.from("another-code").withSize(300, 300).bitmap());
        scan(activity, null);
        assertEquals(0, dismissed);

        // Decoding the generated picture from its saved file and scanning it must dismiss exactly
        // once.
        scan(activity, BitmapFactory.decodeFile(printed.getPath()));
        assertEquals(1, dismissed);
    }
}
