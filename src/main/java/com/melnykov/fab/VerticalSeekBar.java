/*
 * SeekBar turned upright. Width and height are swapped in measurement and size changes, and the
 * canvas is rotated a quarter turn before the base class draws. Touch Y is mapped directly to
 * progress, with the top giving the maximum. The thumb is read through getThumb on Jelly Bean and
 * later, or through the copy kept by setThumb on older versions.
 */
package com.melnykov.fab;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    /**
     * Last drawable passed to setThumb, used where getThumb is unavailable.
     */
    private Drawable fallbackThumb;

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class receives height as width, so it lays out its horizontal track along the
        // view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with swapped specs and then swaps the result; e.g. a base measurement of 500x40
        // is reported as 40x500.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating -90 degrees and then translating by -height maps the track's start to the
        // bottom edge and its end to the top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if (!isEnabled()) {
    		return false;
    	}

    	switch (event.getAction()) {
    		case MotionEvent.ACTION_DOWN:
    		case MotionEvent.ACTION_MOVE:
    			// Top maps to max and bottom to 0; e.g. max 100, height 400, y 100 gives 100 - 25
    			// = 75. Touches outside the bar give out-of-range values, which setProgress
    			// clamps.
    			int i = getMax() - (int) (getMax() * event.getY() / getHeight());
    			setProgress(i);
                // Re-runs the swapped size handling so the base class recomputes its layout,
                // including the thumb bounds that the menu reads.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
    			break;
    		case MotionEvent.ACTION_UP:
    			setProgress(getProgress());
    			break;
    		case MotionEvent.ACTION_CANCEL:
    			break;
    	}
    	// While enabled, every event is consumed, including cancel; a disabled bar consumes none.
    	return true;
    }

    @Override
    public void setThumb(Drawable dr) {
        super.setThumb(dr);
        this.fallbackThumb = dr;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public Drawable getThumbDrawable() {
        // Jelly Bean and later read the thumb from the base class; older versions fall back to the
        // cached copy.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? getThumb() : this.fallbackThumb;
    }
}
