/*
 * Background task that deletes each given rule id from the database and logs once. It then
 * finishes the pending broadcast and releases the wake lock that the receiver acquired before
 * posting it.
 */
package com.bradero.tasker;

import android.content.BroadcastReceiver;
import android.os.PowerManager;

import com.bradero.main.App;
import com.bradero.main.LogType;

class FireReceiver$1 implements Runnable {
    final FireReceiver receiver;

    final long[] ruleIds;

    final BroadcastReceiver.PendingResult result;

    final PowerManager.WakeLock wakeLock;

    FireReceiver$1(FireReceiver receiver, long[] ruleIds, BroadcastReceiver.PendingResult result, PowerManager.WakeLock wakeLock) {
        this.receiver = receiver;
        this.ruleIds = ruleIds;
        this.result = result;
        this.wakeLock = wakeLock;
    }

    @Override
    public void run() {
        for (long l : this.ruleIds) {
            App.getDatabase().deleteRuleById(l, false, true);
        }
        App.log("Rules deleted from Tasker successfully.", LogType.LOG_TYPE_I);
        // The broadcast is finished first and the wake lock released last, so the device stays
        // awake until every deletion has run.
        this.result.finish();
        this.wakeLock.release();
    }
}
