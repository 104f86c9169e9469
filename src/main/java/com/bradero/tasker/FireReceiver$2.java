/*
 * Runnable posted to the background thread by the update-variables branch. It carries the context,
 * the chosen rule, the result extras bundle, the pending result and the wake lock, so that the
 * callback it creates can fill the extras and end the broadcast.
 */
package com.bradero.tasker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.bradero.model.Rule;
import com.bradero.tasker.variablesplugin.UpdateVariablesActivity;

class FireReceiver$2 implements Runnable {
    final FireReceiver receiver;

    final Context context;

    final Rule rule;

    final Bundle resultExtras;

    final BroadcastReceiver.PendingResult result;

    final PowerManager.WakeLock wakeLock;

    FireReceiver$2(FireReceiver receiver, Context context, Rule rule, Bundle bundle, BroadcastReceiver.PendingResult result, PowerManager.WakeLock wakeLock) {
        this.receiver = receiver;
        this.context = context;
        this.rule = rule;
        this.resultExtras = bundle;
        this.result = result;
        this.wakeLock = wakeLock;
    }

    @Override
    public void run() {
        // The rule is null when no single rule id was chosen; finishing the broadcast and
        // releasing the lock are left to the callback.
        UpdateVariablesActivity.fetchTestVariables(this.context, this.rule, new FireReceiver$2$1(this));
    }
}
