/*
 * Plays a timed full-screen sunrise over an activity. A landscape image cross-fades through three
 * bitmaps in two halves, a tall gradient background slides upward, and a spinning sun rises near
 * the end. The usual order is: construct, optionally setDuration2 and setListener2, prepareWindow,
 * then showIfReady and setReady(true) in either order, since the run starts only after both have
 * happened. A Handler posts the second fade half and the final hide; hide, a click on the overlay
 * or detach cancels both, fades out and restores the saved UI flags.
 */
package com.alralio.sunrise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ImageStore;

public class SunriseView {

    /**
     * Run length in milliseconds; it sets the hide delay, the fade halves, the background slide
     * and when the sun rises.
     */
    private int durationMs = 15000;

    /**
     * ready and pendingShow must both be true for a start; showing lets hide act once per run.
     */
    private boolean ready = false;
    private boolean pendingShow = false;
    private boolean showing = false;
    private Activity activity;
    SunriseListener listener;

    private Handler handler = new Handler();
    /**
     * Fires durationMs after the start: it calls onShow, then hides.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {

            if (SunriseView.this.listener != null) {
                SunriseView.this.listener.onShow();
            }
            hide();
        }
    };
    /**
     * Posted by startSunrise to run the second half of the landscape fade. hide removes it.
     */
    private Runnable landscapeRunnable;
    /**
     * Captured by prepareWindow and put back by hide.
     */
    private int savedUiVisibility;

    public SunriseView(Activity context) {
        this.activity = context;
        // The screen size is read once and sets the bitmap width, the slice height and how far the
        // background slides.
        screenWidth = AndroidUtils.getScreenWidth(context);
        screenHeight = AndroidUtils.getScreenHeight(context);
    }

    /**
     * Read only when a run starts, so a run already playing keeps its timing.
     */
    public void setDuration2(int durationMS) {
        this.durationMs = durationMS;
    }

    public void setListener2(SunriseListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing unless a run is active. It fades the overlay out over 500 ms and then sets it
     * GONE, cancels both pending timers, restores the UI flags and calls onHidden.
     */
    public void hide() {
        if (showing) {
            showing = false;

            if (rootView != null) {
                rootView.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        SunriseView.this.rootView.setVisibility(View.GONE);
                    }
                });
            }
            handler.removeCallbacks(hideRunnable);
            handler.removeCallbacks(landscapeRunnable);
            if (activity != null) {
                activity.getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
            }

            if (listener != null) {
                listener.onHidden();
            }
        }
    }

    public boolean isShowing() {
        return showing;
    }

    View rootView, sunView;
    private View backgroundView;
    private int sliceHeight;
    private int screenWidth, screenHeight;

    @SuppressLint("InflateParams")
    public View createView() {

        // Inflated without a parent, so the caller places the returned view; it stays GONE until a
        // run starts.
        rootView = activity.getLayoutInflater().inflate(LayoutIds.sunrise, null);
        rootView.setVisibility(View.GONE);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onClick(View v) {
                hide();
            }
        });
        backgroundView = rootView.findViewById(ResourceIds.background);
        backgroundView.setBackgroundColor(0xFF000000);
        sunView = rootView.findViewById(ResourceIds.sun_image);
        sunView.setVisibility(View.INVISIBLE);

        // For example, a 1920 px screen gives round(213.33) = 213.
        sliceHeight = Math.round(screenHeight / 9f);
        return rootView;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void prepareWindow() {
        if (this.activity != null) {
            activity.getWindow().setFormat(PixelFormat.RGBA_8888);
            View decorView = activity.getWindow().getDecorView();
            // Saved before the navigation and status bars are hidden, so that hide can restore
            // them.
            this.savedUiVisibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Starts now and returns the overlay if setReady(true) has already run; otherwise it returns
     * null and setReady starts the run later.
     */
    public View showIfReady() {
        this.pendingShow = true;
        return this.ready ? startSunrise() : null;
    }

    public void setReady(boolean ready) {
        // Ignored after detach; false never clears ready.
        if (activity != null && ready) {
            this.ready = ready;
            if (this.pendingShow) {
                startSunrise();
            }
        }
    }

    public void detach() {
        if (isShowing()) {
            hide();
        }
        // Without an activity, setReady and prepareWindow do nothing and hide skips restoring the
        // flags.
        this.activity = null;
    }

    private View startSunrise() {
        try {
            // Set before anything that can throw, so hide can still clean up after a failure.
            showing = true;

            if (this.listener != null) {
                this.listener.onStart2();
            }

            if (this.rootView == null) {
                createView();
            }

            // The listener is cleared before cancel, because cancel ends an earlier fade-out whose
            // end callback would set the overlay GONE. Alpha is reset because hide leaves it at 0.
            this.rootView.animate().setListener(null).cancel();
            ViewCompat.setAlpha(this.rootView, 1f);
            this.rootView.setVisibility(View.VISIBLE);

            final ImageView imageView = (ImageView) rootView.findViewById(ResourceIds.landscape_imageview);

            final Bitmap darkBitmap = ImageStore
                    .loadBitmap(activity, DrawableIds.landscape_dark, screenWidth);
            final Bitmap transitionBitmap = ImageStore
                    .loadBitmap(activity, DrawableIds.landscape_transition, screenWidth);
            final Bitmap finalBitmap = ImageStore
                    .loadBitmap(activity, DrawableIds.landscape, screenWidth);

            final Drawable dark = new BitmapDrawable(activity.getResources(), darkBitmap);
            final Drawable transition = new BitmapDrawable(activity.getResources(), transitionBitmap);
            final Drawable night = new BitmapDrawable(activity.getResources(), finalBitmap);

            // For example, 15000 ms gives 7500 ms for each fade half.
            final int halfDuration = (int) (durationMs / 2f);

            final TransitionDrawable darkToTrans = new TransitionDrawable(new Drawable[]{dark, transition});
            imageView.setImageDrawable(darkToTrans);
            darkToTrans.startTransition(halfDuration);

            // Begins on the same drawable the first fade ends on, so the swap shows no jump.
            final TransitionDrawable transToNight = new TransitionDrawable(new Drawable[]{transition, night});

            // second half of the landscape fade, started once the first one is done
            landscapeRunnable = new Runnable() {
                public void run() {
                    imageView.setImageDrawable(transToNight);
                    transToNight.startTransition(halfDuration);
                }
            };
            handler.postDelayed(landscapeRunnable, halfDuration);

            handler.postDelayed(hideRunnable, durationMs);

            int sunsetTop = Color.parseColor("#ffff85");
            int sunsetCloseTop = Color.parseColor("#ffffc285");
            int sunsetMiddle = Color.parseColor("#FFFF8585");
            int sunsetCloseBottom = Color.parseColor("#FF884343");
            int sunsetBottom = Color.parseColor("#FF100000");
            // BOTTOM_TOP puts the first colour at the bottom edge and the last one, black, at the
            // top.
            GradientDrawable sunsetGD = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{
                    sunsetTop, sunsetCloseTop, sunsetMiddle, sunsetCloseBottom, sunsetBottom, 0xFF000000});

            // The view is 10000 px tall and its translation is reset, so each run starts from the
            // top.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 10000);
            backgroundView.setBackgroundDrawable(sunsetGD);
            backgroundView.setLayoutParams(lp);
            ViewCompat.setTranslationX(backgroundView, 0f);
            ViewCompat.setTranslationY(backgroundView, 0f);
            // Slides up by 10000 minus the screen height; on a 1920 px screen it ends at -8080,
            // which brings the bottom colours into view.
            backgroundView.animate()
                    .translationY(screenHeight - 10000)
                    .setDuration(durationMs);

            // false lets each child keep its own interpolator.
            AnimationSet sunAnim = new AnimationSet(false);
            sunAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The set starts at once, so the sun shows immediately even though its rise is
                    // delayed.
                    sunView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            RotateAnimation rotAnim = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotAnim.setRepeatCount(RotateAnimation.INFINITE);
            rotAnim.setInterpolator(new LinearInterpolator());
            rotAnim.setDuration(1750);

            sunAnim.addAnimation(rotAnim);

            // Y moves in absolute pixels from screenHeight plus two slices to one slice; on a 1920
            // px screen that is 2346 to 213.
            TranslateAnimation transAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.ABSOLUTE, screenHeight + sliceHeight * 2,
                    Animation.ABSOLUTE, sliceHeight);

            transAnim.setInterpolator(new OvershootInterpolator());
            transAnim.setDuration(750);
            transAnim.setFillAfter(true);
            // The rise starts 4000 ms before the end (at 11000 ms of 15000) and lasts 750 ms;
            // fillAfter holds the sun in place afterwards.
            transAnim.setStartOffset(durationMs - 4000);

            sunAnim.addAnimation(transAnim);

            sunView.startAnimation(sunAnim);
        } catch (Throwable error) {
            // Any failure during the start is logged and passed to onError instead of reaching the
            // caller.
            App.logThrowable("Sunrise - Error starting: " + error.getMessage(), error, false);

            if (this.listener != null) {
                this.listener.onError(error);
            }
        }

        return rootView;
    }
}
