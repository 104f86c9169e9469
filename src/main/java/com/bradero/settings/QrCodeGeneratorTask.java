/*
 * Makes a random id, renders it as a 300 by 300 QR code bitmap, saves the image and reports the
 * Uri and id through a QrCodeCallback. The work runs on the AsyncTask background thread, and the
 * result is delivered on the main thread in onPostExecute. The activity is held weakly and read
 * both at save time and at delivery. If it is gone, no image is saved and the callback, when
 * present, gets an error.
 */
package com.bradero.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.alralio.alarmpad.commons.StringIds;
import com.bradero.main.App;
import com.bradero.utils.ImageStore;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class QrCodeGeneratorTask extends AsyncTask<Void, Void, Uri> {

    /**
     * Set when background work begins and never cleared; since a finished task is replaced, the
     * new instance reads false.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    private WeakReference<Activity> activityRef;
    private QrCodeCallback callback;
    String codeId;

    public void attachCallback(Activity fragment, QrCodeCallback callback) {
        this.activityRef = new WeakReference<>(fragment);
        this.callback = callback;
    }

    public boolean isRunning() {
        return running.get();
    }

    @Override
    protected Uri doInBackground(Void... voids) {
        return generateQrCode(voids);
    }

    protected Uri generateQrCode(Void... voids) {
        running.set(true);
        try {
            // Waits five seconds before generating; an interrupt only prints the stack trace and
            // continues.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Uri photoUri = null;

        try {
            this.codeId = UUID.randomUUID().toString();

            // generate code
            net.glxn.qrgen.android.QRCode generator = net.glxn.qrgen.android.QRCode.from(codeId);
            Bitmap bitmap = ((net.glxn.qrgen.android.QRCode) generator
                    .withSize(300, 300))
                    .bitmap();

            // store image
            Context context = activityRef.get();
            // Without a live activity there is no Context to save with, so photoUri stays null and
            // delivery reports an error.
            if (context != null) {
                photoUri = ImageStore.saveBitmap(context, bitmap, context.getString(StringIds.qr_code));
            }
        } catch (Exception e) {
            // Any failure while generating or saving is logged and leaves photoUri null.
            App.logThrowable(e.getMessage(), e, false);
        }
        return photoUri;
    }

    @Override
    protected void onPostExecute(Uri uri) {
        deliverResult(uri);
    }

    protected void deliverResult(Uri uri) {

        // replace the finished task with a fresh one
        QrCodeDismissOptionSettingsDialog.qrCodeTask = new QrCodeGeneratorTask();
        // The callback moves to the new task only while the activity is still alive.
        Activity activity = activityRef.get();
        if (activity != null) {
            QrCodeDismissOptionSettingsDialog.qrCodeTask.attachCallback(activityRef.get(), callback);
        }

        // A null activity or Uri reports an error; a success passes the id made in generateQrCode.
        if (activity == null || uri == null) {
            if (callback != null) {
                callback.onError();
            }
        } else {
            callback.onQrCodeGenerated(uri, codeId);
        }
    }
}
