// Stand-in for SlidingLayer (com.slidinglayer, not served): a FrameLayout layer that slides in from the right
// edge when opened and out again when closed (also when the user flings it to the right), telling its
// OnInteractListener before and after each move.
package com.slidinglayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {

    public interface OnInteractListener {
        void onOpen();

        void onClose();

        void onOpened();

        void onClosed();
    }

    private OnInteractListener onInteractListener;
    private boolean opened;
    private float downX;
    private boolean dragging;
    private final int touchSlop;

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setVisibility(INVISIBLE);
    }

    public void setOnInteractListener(OnInteractListener listener) {
        onInteractListener = listener;
    }

    public void openLayer(boolean smoothAnim) {
        switchLayer(true, smoothAnim);
    }

    public void closeLayer(boolean smoothAnim) {
        switchLayer(false, smoothAnim);
    }

    private void switchLayer(final boolean open, boolean smoothAnim) {
        if (open == opened) {
            return;
        }
        opened = open;
        if (onInteractListener != null) {
            if (open) onInteractListener.onOpen(); else onInteractListener.onClose();
        }
        float target = open ? 0 : (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
        animate().cancel();
        if (open && getVisibility() != VISIBLE) {
            setTranslationX(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
            setVisibility(VISIBLE);
        }
        if (smoothAnim) {
            animate().translationX(target).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animate().setListener(null);
                    finishSwitch(open);
                }
            });
        } else {
            setTranslationX(target);
            finishSwitch(open);
        }
    }

    private void finishSwitch(boolean open) {
        if (!open) {
            setVisibility(INVISIBLE);
        }
        if (onInteractListener != null) {
            if (open) onInteractListener.onOpened(); else onInteractListener.onClosed();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getRawX() - downX > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = Math.max(0, ev.getRawX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only the distance dragged decides here: more than a third of the width closes
                // the layer. The drag's fling speed plays no part, whereas SlidingLayer also takes
                // fling velocity into account when a drag ends.
                if (dx > getWidth() / 3f) {
                    closeLayer(true);
                } else {
                    animate().translationX(0).setDuration(300);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
