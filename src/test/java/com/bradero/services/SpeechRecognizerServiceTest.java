/*
 * Each test starts SpeechRecognizerService with a task in the "task_to_run" extra, feeds the most
 * recent shadow speech recognizer a result list of words, and checks the effect. Saying "Stop" to
 * an alarm-dismiss task broadcasts ALARM_DISMISS and stops the service; saying "yes" to an SMS
 * reply task sends the message.
 */
package com.bradero.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.speech.SpeechRecognizer;
import android.telephony.SmsManager;

import com.bradero.alarm.TestAlarms;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.tasks.Task;
import com.bradero.model.tasks.TaskDismissAlarm;
import com.bradero.model.tasks.TaskType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Talk-back after the alarm: the spoken answer runs the pending task's next step.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechRecognizerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();


    /** Starts the service with the task as TalkerService does, and answers with the words. */
    private ServiceController<SpeechRecognizerService> answer(Task task, String... words) {
        Intent intent = new Intent(app, SpeechRecognizerService.class).putExtra("task_to_run", task);
        ServiceController<SpeechRecognizerService> service =
                Robolectric.buildService(SpeechRecognizerService.class, intent).create().startCommand(0, 1);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList(words)));
        // Results go to the most recently created recognizer, which the test expects to be the one
        // the service made on start.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        TestAlarms.drain();
        return service;
    }

    @Test
    public void sayingStopDismissesTheAlarm() {
        Rule rule = TestAlarms.save(TestAlarms.dailyAlarm());
        TaskDismissAlarm task = new TaskDismissAlarm();
        task.setStep(1);
        // The task gets the saved rule's alarm action, so the dismiss concerns that alarm.
        task.setAlarm(new Parcelable[]{(ActionAlarm) rule.findAction(ActionType.ALARM)});

        ServiceController<SpeechRecognizerService> service = answer(task, "Stop");

        boolean dismissed = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // The OR keeps the flag true once any sent broadcast is the dismiss action, whatever
            // is sent after it.
            dismissed |= "com.bradero.alarm.ALARM_DISMISS".equals(sent.getAction());
        }
        assertTrue(dismissed);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void confirmingTheReadBackRepliesBySms() {
        // the reply task at its last step, as it comes back in a parcel with the sender's number
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(TaskType.TASK_SEND_SMS.getId());
        parcel.writeInt(0);
        parcel.writeInt(3);
        parcel.writeString("5551234");
        parcel.writeString("on my way");
        // Rewinds the parcel so CREATOR reads from the first int written, the task type id.
        parcel.setDataPosition(0);
        Task task = Task.CREATOR.createFromParcel(parcel);

        answer(task, "yes");

        // The shadow SmsManager records the last sent text; both the number and the body written
        // into the parcel must reach it.
        assertEquals("5551234", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("on my way", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }
}
