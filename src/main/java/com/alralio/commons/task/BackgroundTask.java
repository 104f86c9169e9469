/*
 * Adapts a TaskCallback to AsyncTask. runInBackground runs on a worker thread, and onComplete runs
 * on the main thread afterwards. There are no parameters, progress updates or results.
 */
package com.alralio.commons.task;

import android.os.AsyncTask;

public class BackgroundTask extends AsyncTask<Void, Void, Void> {
    private final TaskCallback callback;

    public BackgroundTask(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        callback.runInBackground();
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // AsyncTask skips onPostExecute for a cancelled task, so onComplete then never runs.
        callback.onComplete();
    }
}
