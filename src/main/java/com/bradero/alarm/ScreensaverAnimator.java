/*
 * Drifts secondView to random spots inside firstView's bounds. It reposts itself on the given
 * Handler so the move happens roughly once a minute. setViews must supply both views; until then
 * it only reschedules itself every 60 s. The first pass places a transparent view and fades it in.
 * Each later pass shrinks and fades the view out over 3 s, jumps it to a new spot, then fades and
 * enlarges it back over 3 s.
 */
package com.bradero.alarm;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

@TargetApi(11)
public class ScreensaverAnimator implements Runnable
{
    private static TimeInterpolator interpolator;
    private final Handler handler;
    private View firstView;
    private View secondView;

    public ScreensaverAnimator(final Handler handler)
    {
        this.handler = handler;
        interpolator = new TimeInterpolator()
        {
            @Override
            public float getInterpolation(float t)
            {
                // This curve maps 0 to 0 (cos π = -1) and 1 to 1 (cos 2π = 1). Cubing t keeps the
                // start slow and steepens the change near the end.
                final float result = (float)(Math.cos(Math.PI * (Math.pow(t, 3.0) + 1f)) / 2f) + 0.5f;
                return result;
            }
        };
    }

    public void setViews(View v1, View v2)
    {
        firstView = v1;
        secondView = v2;
    }

    @Override
    public void run()
    {
        if(firstView == null || secondView == null)
        {
            // We should not continue, we do not have views.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 60000);
            return;
        }

        // The differences are the room secondView has inside firstView. Positions are drawn from 0
        // up to, but not including, each difference.
        final float hdiff = firstView.getWidth() - secondView.getWidth();
        final float vdiff = firstView.getHeight() - secondView.getHeight();
        // A 500 ms retry applies when there is no room on either axis, for example before both
        // views are measured and both report zero size.
        long nextTick = 500;
        // We cannot move left to right if there is no difference in height/width.
        if(!(hdiff == 0 && vdiff == 0))
        {
            // Get a random position on screen.
            final int hpos = (int)(Math.random() * hdiff);
            final int vpos = (int)(Math.random() * vdiff);
            // Zero alpha marks a view that has never been shown, so it is placed directly instead
            // of animated.
            if(secondView.getAlpha() == 0)
            {
                // It needs a position and fade in.
                secondView.setX(hpos);
                secondView.setY(vpos);
                final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(secondView, "alpha", 0f, 1f).setDuration(3000);
                fadeIn.start();
            } else
            {
                final AnimatorSet set = new AnimatorSet();
                final Animator moveHoriz = ObjectAnimator.ofFloat(secondView, "x", secondView.getX(), hpos);
                final Animator moveVert = ObjectAnimator.ofFloat(secondView, "y", secondView.getY(), vpos);
                final ObjectAnimator xShrink = ObjectAnimator.ofFloat(secondView, "scaleX", 1, 0.85f);
                final ObjectAnimator xRight = ObjectAnimator.ofFloat(secondView, "scaleX", 0.85f, 1);
                final ObjectAnimator yShrink = ObjectAnimator.ofFloat(secondView, "scaleY", 1, 0.85f);
                final ObjectAnimator yRight = ObjectAnimator.ofFloat(secondView, "scaleY", 0.85f, 1);
                final AnimatorSet shrinkSet = new AnimatorSet();
                shrinkSet.play(xShrink).with(yShrink);
                final AnimatorSet enlargeSet = new AnimatorSet();
                enlargeSet.play(xRight).with(yRight);
                final Animator fadeout = ObjectAnimator.ofFloat(secondView, "alpha", 1f, 0f);
                final Animator fadein = ObjectAnimator.ofFloat(secondView, "alpha", 0, 1f);
                final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
                final DecelerateInterpolator deccelerateInterpolator = new DecelerateInterpolator();

                shrinkSet.setDuration(3000).setInterpolator(accelerateInterpolator);
                fadeout.setDuration(3000).setInterpolator(accelerateInterpolator);

                enlargeSet.setDuration(3000).setInterpolator(deccelerateInterpolator);
                fadein.setDuration(3000).setInterpolator(deccelerateInterpolator);

                set.play(shrinkSet);
                set.play(fadeout);

                // The moves take no time and start at 3000 ms, just as the fade-out ends. The jump
                // therefore happens while the view is invisible, then fade-in and enlarge run
                // together for another 3 s.
                set.play(moveHoriz.setDuration(0)).after(3000);
                set.play(moveVert.setDuration(0)).after(3000);
                set.play(fadein).after(3000);
                set.play(enlargeSet).after(3000);
                set.start();
            }
            // Schedule for next minute.
            nextTick = 60000 - (System.currentTimeMillis() % 60000) + 60000 - 3000;
        }
        // Removing pending posts before reposting keeps a single scheduled run per handler.
        handler.removeCallbacks(this);
        handler.postDelayed(this, nextTick);
    }
}
