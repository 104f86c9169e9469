/*
 * Measures ambient microphone loudness for about one second on a background thread and sets the
 * TalkerService stream volume from it. The recorder writes to /dev/null, so no audio is kept, and
 * it is released after sampling or when starting it fails.
 */
package com.bradero.services.talkerservice;

import android.media.MediaRecorder;
import android.os.AsyncTask;

import com.bradero.main.App;
import com.bradero.main.LogType;

import java.io.IOException;

class AmbientNoiseTask extends AsyncTask<Void, Void, Void> {
    final TalkerService service;
    private MediaRecorder recorder = null;

    AmbientNoiseTask(TalkerService service){
        this.service = service;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Stays false if preparing or starting the recorder fails, and sampling is then skipped.
        Boolean success = true;

        if (recorder == null) {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile("/dev/null");

            try {
                recorder.prepare();
            } catch (IllegalStateException e) {
                success = false;
                App.log("Could not detect background noise. Error preparing recorder: " + e.getMessage(), LogType.LOG_TYPE_E);
            } catch (IOException e) {
                success = false;
                App.log("Could not detect background noise. Error preparing recorder: " + e.getMessage(), LogType.LOG_TYPE_E);
            }

            try {
                recorder.start();
            }
            catch(RuntimeException exception) {
                App.log("Could not detect background noise. Error starting recorder: " + exception.getMessage(), LogType.LOG_TYPE_E);
                success = false;
                // Releasing the recorder and clearing the field here leaves no half-started
                // recorder behind.
                recorder.release();
                recorder = null;
            }
        }

        if(success) {
            // getMaxAmplitude returns the peak since its previous call, so this first reading is
            // discarded.
            recorder.getMaxAmplitude(); // Initialise recording by emptying first value
            int sum = 0;
            int valueCount = 0;

            // Sample the amplitude 100 times, 10 ms apart
            for (int i = 0; i < 100; i++) {
                if (recorder == null)
                    return null;

                // Only positive readings are counted, so zero readings do not pull the average
                // down.
                int value = recorder.getMaxAmplitude();

                if (value > 0) {
                    sum += value;
                    valueCount++;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The finally block releases the recorder even if stop() throws.
            try {
                recorder.stop();
            } finally {
                recorder.release();
                recorder = null;
            }

            // The average is 0 when no positive reading was seen, which gives half of the maximum
            // volume.
            float averageAmplitude = valueCount > 0 ? (float) sum / valueCount : 0f;
            App.log("Average Amplitude: " + averageAmplitude, LogType.LOG_TYPE_V);

            if (service.audioManager != null) {
                int maxVolume = service.audioManager.getStreamMaxVolume(service.streamType);
                // Volume runs from half of max in silence to about full max at peak amplitude
                // 32767. Example: max 15 and average 16384 give 7.5 + 3.75 = 11.25.
                float newVolume = maxVolume * 0.5f + maxVolume * 0.5f * averageAmplitude / 32768;
                App.log("Automatically setting volume for " + newVolume, LogType.LOG_TYPE_I);
                // The volume is rounded to a whole step, and flags 0 change it without showing any
                // volume UI.
                service.audioManager.setStreamVolume(service.streamType, Math.round(newVolume), 0);
            }
        }
        return null;
    }
}
