/*
 * Runs the service's queued speech off the main thread, then on the main thread finishes the
 * service once the shared utterance counter shows nothing is still playing.
 */
package com.bradero.services.talkerservice;

import android.os.AsyncTask;

import com.bradero.main.App;
import com.bradero.main.LogType;

class SpeechFinishTask extends AsyncTask<Void, Void, Void> {
    final TalkerService service;

    SpeechFinishTask(TalkerService service){
        this.service=service;
    }
    @Override
    protected Void doInBackground(Void... params) {
        service.speakQueued();

        App.log("TalkerService - speak() finished", LogType.LOG_TYPE_V);
        return null;
    }

    @Override
    protected void onPostExecute(Void dummy) {
        // onPostExecute runs on the main thread after speakQueued returns; if an utterance is
        // still counted, the service is left running.
        if(TalkerService.utteranceCount.get() <= 0) {
            service.finishService("speak finished with no utterances playing");
        }
    }
}
