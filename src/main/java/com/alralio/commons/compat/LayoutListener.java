package com.alralio.commons.compat;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs its code once, on the view's first global layout, then stops listening.
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    private final Runnable runnable;

    public LayoutListener(View view, Runnable runnable) {
        this.view = view;
        this.runnable = runnable;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        runnable.run();
    }
}
