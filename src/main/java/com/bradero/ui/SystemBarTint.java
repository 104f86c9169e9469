/*
 * Keeps one activity and at most one tint view for it. setStatusBarTintEnabled must be called
 * before setStatusBarTintColor, because a colour is ignored while the tint is disabled.
 */
package com.bradero.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the status bar of an activity. From API 21 the window draws the colour itself; on API 19
 * the status bar is made translucent and a view of the status bar's height is laid under it.
 */
public class SystemBarTint {

    private final Activity activity;
    private boolean statusBarTintEnabled;
    private View statusBarTintView;

    public SystemBarTint(Activity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        // The view is built only on the first enable below API 21; later calls just show or hide
        // it. Disabling does not clear the translucent flag.
        if (enabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && statusBarTintView == null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Stays 0 when the platform has no status_bar_height dimension, so the view then takes
            // no space.
            int height = 0;
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                height = activity.getResources().getDimensionPixelSize(resourceId);
            }
            statusBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarTintView, params);
        }
        // Disabling hides the view with GONE rather than removing it, so a later enable shows the
        // same view again.
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setStatusBarTintColor(int color) {
        if (!statusBarTintEnabled) {
            return;
        }
        // Below API 21 the colour goes on the view; on 21 and later no view exists and the window
        // paints the bar itself.
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
