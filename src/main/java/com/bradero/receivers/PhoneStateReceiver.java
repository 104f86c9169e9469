/*
 * Filters phone-state broadcasts down to the ringing state and hands the database's active
 * phone-ringing rules to BootReceiver.runRulesNow, tagged "phone_ringing".
 */
package com.bradero.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.triggers.TriggerType;

/**
 * Runs the active rules with a phone-ringing trigger when the phone starts ringing
 * (android.intent.action.PHONE_STATE with state RINGING).
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constants sit on the left of equals, so a null action or a missing state extra
        // simply fails the test. OFFHOOK and IDLE states are ignored.
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())
                && TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            App.log("PhoneStateReceiver - Phone ringing", LogType.LOG_TYPE_I);
            BootReceiver.runRulesNow(context, App.getDatabase().getRulesByTriggerTypeActive(TriggerType.PHONE_RINGING), "phone_ringing");
        }
    }
}
