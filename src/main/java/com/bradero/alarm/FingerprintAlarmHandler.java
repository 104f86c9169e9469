/*
 * Listens for a fingerprint scan while an alarm is showing and, on a match, broadcasts an intent
 * that dismisses or snoozes the alarm, depending on the action chosen at construction.
 * startAuthentication checks availability, creates a fresh CancellationSignal and registers a
 * callback. cancelAuthentication cancels that signal and drops it, so the two are called as a pair
 * around each scan. Errors, help hints and failed matches are shown as messages through
 * AlertDialogs.
 */
package com.bradero.alarm;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.v4.content.ContextCompat;

import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAlarmHandler {

    final Context context;
    // 2 dismisses the alarm, 1 snoozes it, anything else does nothing
    final int action;
    private CancellationSignal cancellationSignal;
    private final FingerprintManager fingerprintManager;

    public FingerprintAlarmHandler(Context context) {
        // Action 0 matches neither branch on success, so a scan made this way only ever produces
        // messages.
        this(context, 0);
    }

    public FingerprintAlarmHandler(Context context, int action) {
        this.context = context;
        this.fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        this.action = action;
    }

    public void startAuthentication() {
        if(isFingerprintAvailable()) {
            cancellationSignal = new CancellationSignal();
            // Captured in a final local so the error callback checks the signal of its own scan,
            // even after cancelAuthentication clears the field or a later call replaces it.
            final CancellationSignal signal = cancellationSignal;
            // Authenticates without a crypto object, so success only shows that an enrolled finger
            // matched.
            fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(
                        FingerprintManager.AuthenticationResult result) {
                    if (action == 2) {
                        context.sendBroadcast(new Intent("com.bradero.alarm.ALARM_DISMISS"));
                    } else if (action == 1) {
                        context.sendBroadcast(new Intent("com.bradero.alarm.ALARM_SNOOZE"));
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Cancelling a scan also ends in an error callback; this scan's own signal keeps
                    // that from showing as a message.
                    if(!signal.isCanceled()) {
                        AlertDialogs.showMessage(errString.toString(), false);
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    AlertDialogs.showMessage(helpString.toString(), true);
                }

                @Override
                public void onAuthenticationFailed() {
                    AlertDialogs.showMessage(context.getString(StringResources.fingerprint_not_recognized), true);
                }
            }, null);
        }else{
            App.log("FingerprintAlarmHandler - Fingerprint reading not available",
                    LogType.LOG_TYPE_W);
        }
    }

    public void cancelAuthentication(){
        // Does nothing when no scan was started; clearing the field makes a second call a no-op.
        if(cancellationSignal != null){
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public boolean isFingerprintAvailable() {
        // Permission is checked first, so the hardware and enrollment queries only run once
        // USE_FINGERPRINT is granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED &&
                fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }
}
