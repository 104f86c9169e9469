package com.bradero.loaders;

import android.os.AsyncTask;

import com.bradero.langdetect.Detector;
import com.bradero.main.App;

/**
 * Makes the language detector, whose default language is the app's, and hands it to the listener
 * (on the main thread when loaded in the background).
 */
public class DetectorLoader {

    public void load(final DetectorListener listener, boolean inBackground) {
        if (!inBackground) {
            listener.onDetectorLoaded(new Detector(App.getSupportedLocale().getLanguage()));
            return;
        }
        App.executeTask(new AsyncTask<Void, Void, Detector>() {
            @Override
            protected Detector doInBackground(Void... params) {
                return new Detector(App.getSupportedLocale().getLanguage());
            }

            @Override
            protected void onPostExecute(Detector detector) {
                listener.onDetectorLoaded(detector);
            }
        });
    }
}
