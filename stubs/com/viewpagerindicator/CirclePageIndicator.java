// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator, served only as an AAR): draws
// one circle per page of its ViewPager, the current one filled; a tap on the left or right half turns the page.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CirclePageIndicator extends View {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    /**
     * Unlike the library view, which takes its radius, colours and stroke width from style
     * attributes, this stub fixes them; attrs reach only View's own attributes.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        strokePaint.setColor(0xFFDDDDDD);
        fillPaint.setColor(0xFFFFFFFF);
    }

    /**
     * The library throws IllegalStateException when the pager has no adapter; this stub accepts
     * such a pager and draws nothing and takes no taps until an adapter is set.
     */
    public void setViewPager(ViewPager view) {
        viewPager = view;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(16 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float radius = 3 * getResources().getDisplayMetrics().density;
        float spacing = radius * 4;
        float x = (getWidth() - spacing * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * spacing, y, radius, i == viewPager.getCurrentItem() ? fillPaint : strokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int current = viewPager.getCurrentItem();
            if (ev.getX() < getWidth() / 2f && current > 0) {
                viewPager.setCurrentItem(current - 1);
            } else if (ev.getX() >= getWidth() / 2f && current < viewPager.getAdapter().getCount() - 1) {
                viewPager.setCurrentItem(current + 1);
            }
        }
        return true;
    }
}
