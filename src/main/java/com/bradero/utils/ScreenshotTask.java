/*
 * Captures a view's drawing cache, writes it to a fixed PNG file through ImageStore.saveBitmap off
 * the UI thread, and hands the file URI, or null on failure, to the callback back on the UI
 * thread. The steps depend on AsyncTask's order: the bitmap is taken in onPreExecute and the cache
 * is released in onPostExecute.
 */
package com.bradero.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.services.location.ResultCallback;

import java.io.File;

class ScreenshotTask extends AsyncTask<Void, Void, Uri> {
    private final Activity activity;
    private final View targetView;
    private final ResultCallback<Uri> callback;
    private Bitmap screenshot;

    public ScreenshotTask(Activity activity, View targetView, ResultCallback<Uri> receiver) {
        this.activity = activity;
        this.callback = receiver;
        this.targetView = targetView;
    }

    @Override
    protected void onPreExecute() {
        targetView.setDrawingCacheEnabled(true);
        // Taken on the UI thread. The cache stays enabled until onPostExecute, so the bitmap
        // remains available while it is saved.
        screenshot = targetView.getDrawingCache();
    }

    @Override
    protected Uri doInBackground(Void... params) {
        Uri screenshotUri;
        try {
            ImageStore.saveBitmap(activity, screenshot, "alarmpad_screenshot.png", true);
            // The URI is built from the external storage root and the file name given to
            // saveBitmap; saveBitmap does not return it.
            screenshotUri = Uri.parse("file://" + Environment.getExternalStorageDirectory() + File.separator + "alarmpad_screenshot.png");
        } catch (Exception e) {
            final String errorMessage = "BitmapUtils - error generating bitmap: " + e.getMessage();
            App.log(errorMessage, LogType.LOG_TYPE_E);
            App.reportThrowable(errorMessage, e);
            // The null URI on failure is still delivered to the callback.
            screenshotUri = null;
        }
        return screenshotUri;
    }

    @Override
    protected void onPostExecute(Uri screenshotUri) {
        targetView.setDrawingCacheEnabled(false);
        callback.callback(screenshotUri);
    }
}
