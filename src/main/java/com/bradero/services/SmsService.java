/*
 * Handles incoming SMS for a rule. doWakefulWork reads the senders, contents, the rule's actions
 * and conditions, an optional task and alert options into an SmsTask, then starts loading a
 * language Detector. Work goes on in onDetectorLoaded, which keeps the detector and runs the
 * SmsTask with an SmsCallback through App.executeTask. finishService releases the wake lock and
 * stops the service.
 */
package com.bradero.services;

import android.content.Intent;
import android.os.Bundle;

import com.commonsware.cwac.wakeful.WakefulService;
import com.bradero.langdetect.Detector;
import com.bradero.loaders.DetectorListener;
import com.bradero.loaders.DetectorLoader;
import com.bradero.main.App;
import com.bradero.model.Action;
import com.bradero.model.Condition;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.tasks.Task;

import java.util.ArrayList;
import java.util.EnumSet;

public class SmsService extends WakefulService implements DetectorListener {

    private SmsTask smsHandler;
    /**
     * Package-private; it is null until the loader delivers its result.
     */
    Detector detector;

    @Override
    protected void doWakefulWork(Intent intent) {

        Bundle bundle = intent.getExtras();

        String[] senders = bundle.getStringArray("sms_senders");
        String[] contents = bundle.getStringArray("sms_contents");

        ArrayList<Action> actionList = bundle.getParcelableArrayList("actionId");
        ArrayList<Condition> conditionList = bundle.getParcelableArrayList("conditionId");

        Task task = bundle.getParcelable("task_to_run");
        Boolean checkTask = bundle.getBoolean("check_task");

        // The options arrive as a bitmask int; a missing key reads as 0.
        EnumSet<AlertOption> alertOptions = AlertOption.fromBitmask(bundle.getInt("alert_options"));

        smsHandler = new SmsTask(this, senders, contents, actionList, conditionList, alertOptions, task, checkTask);

        // doWakefulWork returns here without finishing; the service stays alive until
        // finishService is called.
        new DetectorLoader().load(this, true);
    }

    final void finishService() {
        super.release();
        stopSelf();
    }

    @Override
    public void onDetectorLoaded(Object result) {
        this.detector = (Detector) result;

        // The task must run after the detector is set, which is why it starts from this callback
        // and not from doWakefulWork.
        App.executeTask(new SmsCallback(this), new SmsTask[]{smsHandler});
    }
}
