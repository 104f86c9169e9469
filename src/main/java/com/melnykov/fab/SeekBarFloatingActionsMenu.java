/*
 * Extends the floating actions menu with a hidden vertical seek bar that a long press on the
 * collapsed main button turns into a drag-to-choose control. On touch down inside the button, a
 * runnable is scheduled after half the long-press timeout. Moving too far first cancels it. Once
 * it runs, the seek bar fades in, the main button shrinks, and listener callbacks start. Later
 * move events go to the seek bar and move the button to follow the thumb. Release or cancel
 * reports the final progress and animates everything back. onMeasure and onLayout size the seek
 * bar to run up from the bottom margin.
 */
package com.melnykov.fab;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SeekBarFloatingActionsMenu extends FloatingActionsMenu {
    int seekState = 0;
    /**
     * Resting Y of the main button, captured on the first seek move and used as the target when
     * the button animates back.
     */
    float mainButtonY = 0;
    /**
     * Width of the thumb bounds, refreshed in each onMeasure and used for the drag threshold and
     * the button offset.
     */
    float seekBarSize;
    float touchDownY;
    VerticalSeekBar seekBar;
    SeekListener seekListener;

    /**
     * seekReady becomes true only when the shrink animation ends, and onSeekChange waits for it.
     */
    boolean seekReady = false;
    /**
     * Set only when a listener was present at seek start; it guards the later onSeekChange and
     * onSeekStop calls.
     */
    boolean seekStarted = false;
    /**
     * True from the long-press runnable until release or cancel; it decides whether moves drive
     * the seek bar.
     */
    boolean seekActive = false;
    boolean seekEnabled = true;
    /**
     * Main button icon saved at seek start and restored after the return animation.
     */
    Drawable mainButtonDrawable;

    public SeekBarFloatingActionsMenu(Context context) {
        this(context, null);
    }

    public SeekBarFloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarFloatingActionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // The seek bar is built from the menu's own attributes and starts fully transparent until
        // a long press fades it in.
        seekBar = new VerticalSeekBar(context, attrs);
        seekBar.setAlpha(0);
        seekBar.setId(R.id.fab_seekbar);
        addView(seekBar);
    }

    public void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    public void setSeekEnabled(boolean seekEnabled) {
        this.seekEnabled = seekEnabled;
    }

    public void setSeekMax(int max) {
        this.seekBar.setMax(max);
    }

    /**
     * new Handler() binds to the looper of the thread constructing the view, so the runnable runs
     * on that thread along with the touch handling.
     */
    final Handler handler = new Handler();
    // Runs after a long press on the main button and switches into seek mode
    Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            seekActive = true;
            // Asks the base menu to measure as expanded and re-lays out, so onMeasure sizes the
            // seek bar against that height.
            mMeasureExpanded = true;
            requestLayout();
            // Without a listener, seek mode still runs, but seekStarted stays false and no
            // callbacks are made.
            if (seekListener != null) {
                seekStarted = true;
                seekListener.onSeekStart();
            }
            seekBar.animate().setDuration(300)
                    .alpha(1.0f);
            // The icon is saved before the animation clears it, so it can be put back after
            // release.
            mainButtonDrawable = mMainButton.getDrawable();
            mMainButton.animate().setDuration(300).scaleX(0.6f).scaleY(0.6f).alpha(0.5f).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Cleared again at the end because the icon could be set in between.
                    mMainButton.setImageDrawable(null);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mMainButton.setImageDrawable(null);
                    seekReady = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float eventX = event.getX();
                float eventY = event.getY();
                touchDownY = eventY;
                // Strict hit test against the main button's layout bounds, only while the menu is
                // collapsed and seeking is enabled.
                if (seekEnabled && !mExpanded
                        && eventX > mMainButton.getLeft() && eventX < mMainButton.getRight()
                        && eventY > mMainButton.getTop() && eventY < mMainButton.getBottom()) {
                    // The delay is half the system long-press timeout; e.g. a 400 ms timeout gives
                    // 200 ms.
                    handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout() >> 1);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release or cancel before the delay removes the pending runnable, so a quick
                // tap never enters seek mode.
                handler.removeCallbacks(longPressRunnable);
                if (seekActive) {
                    if (seekStarted) {
                        seekStarted = false;
                        seekReady = false;
                        // The final progress is reported before the bar is reset to 0, which
                        // happens only after the return animation.
                        seekListener.onSeekStop(seekBar.getProgress());
                    }
                    seekState = 0;
                    seekBar.animate().setDuration(300).alpha(0f);
                    seekActive = false;
                    mMainButton.animate().scaleX(1.0f).scaleY(1.0f).y(mainButtonY).alpha(1f)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The expanded measuring, icon and progress are restored only once the
                            // button is back in place.
                            mMeasureExpanded = false;
                            requestLayout();
                            mMainButton.setImageDrawable(mainButtonDrawable);
                            setMainButtonRotatingDrawable();
                            seekBar.setProgress(0);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    // Passes false after a seek gesture and true after an ordinary release.
                    setMainButtonOnClickListenerEnabled(false);
                } else {
                    setMainButtonOnClickListenerEnabled(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();

                // A vertical move of more than half the thumb size cancels a pending long press;
                // e.g. a 40 px thumb gives a 20 px threshold.
                if (Math.abs(touchDownY - moveY) > seekBarSize / 2) {
                    handler.removeCallbacks(longPressRunnable);
                }

                if (seekActive) {
                    if (seekStarted && seekReady) {
                        seekListener.onSeekChange(seekBar.getProgress());
                    }
                    // Captures the resting Y once, the first time the button is found below the
                    // top padding.
                    if (mainButtonY <= mCollapsedPaddingTop && mMainButton.getY() > mCollapsedPaddingTop) {
                        mainButtonY = mMainButton.getY();
                    }
                    seekBar.dispatchTouchEvent(event);
                    Rect b = seekBar.getThumbDrawable().getBounds();
                    // The thumb bounds lie along the unrotated seek bar, so their horizontal edge
                    // tracks the vertical drag. The button is placed at its layout bottom minus
                    // that edge minus 1.5 thumb sizes; e.g. bottom 1000, edge 300, size 40 gives Y
                    // 640.
                    mMainButton.setY(mMainButton.getBottom() - (isLollipopOrLater() ? b.right : b.left) - seekBarSize - seekBarSize / 2);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Rect b = seekBar.getThumbDrawable().getBounds();
        // Thumb width is used as the seek bar's size for spacing.
        this.seekBarSize = b.right - b.left;
        ViewGroup.LayoutParams lp = seekBar.getLayoutParams();
        // Seek bar height fills the menu minus one thumb size and the bottom margin; e.g. 600 - 40
        // - 16 = 544.
        lp.height = getMeasuredHeight() - (int) seekBarSize - mButtonBottomMargin;
        seekBar.setLayoutParams(lp);

        // measureChild builds the child spec from the height just stored in the layout params.
        measureChild(seekBar, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Places the seek bar's bottom edge mButtonBottomMargin above this view's bottom.
        int top1 = bottom - top - seekBar.getMeasuredHeight() - mButtonBottomMargin;
        // Subtraction binds tighter than the shift, so this is (parent width - bar width) / 2,
        // centring the bar; e.g. 200 and 60 give 70.
        int left1 = getMeasuredWidth() - seekBar.getMeasuredWidth() >> 1;
        seekBar.layout(left1, top1, left1 + seekBar.getMeasuredWidth(), top1 + seekBar.getMeasuredHeight());
    }

    private boolean isLollipopOrLater() {
        // Selects which thumb edge dispatchTouchEvent uses when positioning the main button.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
