/*
 * doWakefulWork takes the task from the intent and starts a recogniser that reports to this
 * service. The answer then arrives in onResults or onError, and both end in finishService, which
 * destroys the recogniser, calls the base release and stops the service. task and speechRecognizer
 * are the state shared between the start and those callbacks; the other listener callbacks do
 * nothing.
 */
package com.bradero.services;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.commonsware.cwac.wakeful.WakefulService;
import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.tasks.Task;
import com.bradero.model.tasks.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for the user's spoken answer after a task's question has been spoken, and runs the task's
 * next step with what was heard (lower case, one entry per recognised phrase). A "yes" confirms.
 */
public class SpeechRecognizerService extends WakefulService implements RecognitionListener {

    private SpeechRecognizer speechRecognizer;
    /**
     * Null when the intent carried no task; onResults then only logs and finishes.
     */
    private Task task;

    @Override
    protected void doWakefulWork(Intent intent) {
        task = intent.getExtras().getParcelable("task_to_run");

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(this);

        Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognition language follows the app's supported locale, the same one used in
        // onResults to look up the localized yes.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, App.getSupportedLocale().getLanguage());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        // Up to five alternatives are requested; all of them are lower-cased and passed to the
        // task.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        speechRecognizer.startListening(recognizerIntent);
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        List<String> words = new ArrayList<>();
        if (matches != null) {
            for (String match : matches) {
                words.add(match.toLowerCase(App.getLocale()));
            }
        }
        String yes = LanguageUtils.getStringLocale(App.getContext(), LanguageUtils.STRING_YES, App.getSupportedLocale().getLanguage());
        // Only a whole phrase confirms: if the localized yes is "yes", ["yes", "yes please"]
        // confirms through its first entry, while ["yes please"] alone does not.
        boolean confirmed = words.contains(LanguageUtils.STRING_YES) || (yes != null && words.contains(yes.toLowerCase(App.getLocale())));

        App.log("SpeechRecognizerService - heard " + words, LogType.LOG_TYPE_D);
        if (task != null) {
            // The step's completion is only logged; finishService is called right after runStep
            // returns, without waiting for onComplete.
            task.runStep(confirmed, words, new TaskCallback() {
                @Override
                public void onComplete() {
                    App.log("SpeechRecognizerService - task step complete", LogType.LOG_TYPE_V);
                }
            });
        }
        finishService();
    }

    @Override
    public void onError(int error) {
        App.log("SpeechRecognizerService - recognition error " + error, LogType.LOG_TYPE_W);
        finishService();
    }

    final void finishService() {
        // Nulling the recogniser makes a second call skip destroy.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        super.release();
        stopSelf();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
