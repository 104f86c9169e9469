package com.bradero.services;

import android.os.AsyncTask;

/**
 * Runs the SMS read-out off the main thread, then finishes the SmsService.
 */
class SmsCallback extends AsyncTask<SmsTask, Void, Void> {

    private final SmsService service;

    SmsCallback(SmsService service) {
        this.service = service;
    }

    @Override
    protected Void doInBackground(SmsTask... tasks) {
        tasks[0].run();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        service.finishService();
    }
}
