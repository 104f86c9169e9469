package com.bradero.alarm;

import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.dreams.DreamService;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bradero.main.LayoutIds;

/**
 * The daydream (xml dream_info): the clock on a dark screen, moved once a minute by the
 * ScreensaverAnimator. The night mode of ScreensaverSettingsActivity keeps the screen dim.
 */
public class Screensaver extends DreamService {

    private final Handler handler = new Handler();
    private final ScreensaverAnimator animator = new ScreensaverAnimator(handler);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setInteractive(false);
        setFullscreen(true);
        setScreenBright(!PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("screensaver_night_mode", false));

        FrameLayout screen = new FrameLayout(this);
        View clock = LayoutInflater.from(this).inflate(LayoutIds.fragment_digital_clock, screen, false);
        // Hidden until the animator places it and fades it in.
        clock.setAlpha(0);
        screen.addView(clock);
        setContentView(screen);
        animator.setViews(screen, clock);
        handler.post(animator);
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacks(animator);
        super.onDetachedFromWindow();
    }
}
