/*
 * Drives a timed progress ring on a FabButton. startProgress sets a starting value and posts
 * tickRunnable, which adds one step every tickDelay milliseconds and reschedules itself until
 * progress passes 100. At that point it notifies the listener and resets progress to 0. Progress
 * can be saved to and restored from a Bundle. Ticking stops when stopProgress removes the pending
 * runnable and clears the weak activity reference.
 */
package com.bradero.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.lang.ref.WeakReference;

import mbanje.kurt.fabbutton.CircleImageView;
import mbanje.kurt.fabbutton.FabButton;

public class FabProgressController {
    final FabButton fabButton;
    final WeakReference<Activity> activityRef;
    CircleImageView.OnFabViewListener progressListener;
    int ticks = 100;
    long tickDelay = 1000;
    int progress = 0;
    Handler handler = new Handler();
    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (activityRef.get() != null) {
                // Each step is 100/ticks rounded. For example, 30 ticks give 3 per tick, so going
                // from 0 past 100 takes 34 ticks.
                progress += Math.round(100f / ticks);
                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fabButton.setProgress(progress);
                        // A value of exactly 100 still reschedules. Completion fires only on the
                        // tick that pushes progress past 100.
                        if (progress <= 100) {
                            handler.postDelayed(tickRunnable, tickDelay);
                        } else {
                            if (progressListener != null) progressListener.onProgressCompleted();
                            progress = 0;
                        }
                    }
                });
            }
        }
    };

    public FabProgressController(FabButton fabButton, Activity activity) {
        this.fabButton = fabButton;
        activityRef = new WeakReference<Activity>(activity);
    }

    public FabProgressController(Activity activity, Bundle savedInstanceState, FabButton fabButton, int ticks, long tickDelay) {
        this(fabButton, activity);
        this.ticks = ticks;
        this.tickDelay = tickDelay;

        if (savedInstanceState != null) {
            this.progress = savedInstanceState.getInt("current_progress_key", 0);
            // Restarts ticking from the saved value, so a recreated activity resumes the ring
            // instead of starting it over.
            if (this.progress > 0) startProgress(progress);
        }
    }

    public void setProgressListener(CircleImageView.OnFabViewListener progressListener) {
        this.progressListener = progressListener;
    }

    public boolean isProgressing() {
        return progress > 0 && progress <= 100;
    }

    public void startProgress(int wait) {
        fabButton.resetIcon();
        progress = wait;
        fabButton.showProgress(true);
        fabButton.setProgress(wait);
        // Removing any queued tick first keeps repeated calls from running two tick chains at
        // once.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    public void saveState(Bundle outState) {
        outState.putInt("current_progress_key", progress);
    }

    public void stopProgress() {
        handler.removeCallbacks(tickRunnable);
        progressListener = null;
        activityRef.clear();
    }
}
