// Stand-in for the FloatingActionsMenu of the app's FloatingActionButton copy (com.melnykov.fab; not in any
// published melnykov release, modelled on the getbase menu; protected fields and hooks as the app's
// SeekBarFloatingActionsMenu uses them): a main PlusFloatingActionButton at the bottom whose click goes to the
// given listener (or toggles the menu), and the action buttons from the layout stacked above it while expanded.
package com.melnykov.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;

public class FloatingActionsMenu extends ViewGroup {

    protected FloatingActionButton mMainButton;
    protected boolean mExpanded;
    protected boolean mMeasureExpanded;
    protected int mCollapsedPaddingTop;
    protected int mButtonBottomMargin;
    private int mButtonSpacing;
    private View.OnClickListener mMainButtonOnClickListener;
    private boolean mMainButtonOnClickListenerEnabled = true;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * attrs is not read, so no colours, sizes or expand direction come from the layout, unlike the
     * getbase menu, which takes them from its styleable attributes.
     */
    protected void init(Context context, AttributeSet attrs) {
        mButtonSpacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        mCollapsedPaddingTop = getPaddingTop();
        mMainButton = new PlusFloatingActionButton(context);
        mMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mMainButtonOnClickListenerEnabled) {
                    return;
                }
                if (mMainButtonOnClickListener != null) {
                    mMainButtonOnClickListener.onClick(v);
                } else {
                    toggle();
                }
            }
        });
        addView(mMainButton);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The main button goes last so it is drawn over the action buttons.
        bringChildToFront(mMainButton);
        updateActionButtons();
    }

    public FloatingActionButton getMainButton() {
        return mMainButton;
    }

    public int getMainButtonColor() {
        return mMainButton.getColorNormal();
    }

    public void setMainButtonOnClickListener(View.OnClickListener listener) {
        mMainButtonOnClickListener = listener;
    }

    protected void setMainButtonOnClickListenerEnabled(boolean enabled) {
        mMainButtonOnClickListenerEnabled = enabled;
    }

    public int getMainButtonBottomMargin() {
        return mButtonBottomMargin;
    }

    public void setMainButtonBottomMargin(int margin) {
        mButtonBottomMargin = margin;
        requestLayout();
    }

    /** Turns the main button's icon to match the state: a plus when collapsed, a cross when expanded. */
    protected void setMainButtonRotatingDrawable() {
        mMainButton.setRotation(mExpanded ? 135f : 0f);
    }

    /** The library hides the menu while the list scrolls down; the stand-in keeps it shown. */
    public void attachToListView(AbsListView listView) {
    }

    public void toggle() {
        if (mExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        mExpanded = true;
        updateActionButtons();
        mMainButton.animate().rotation(135f);
    }

    public void collapse() {
        mExpanded = false;
        updateActionButtons();
        mMainButton.animate().rotation(0f);
    }

    private boolean isActionButton(View child) {
        return child != mMainButton && child instanceof ImageButton;
    }

    /**
     * Action buttons appear and vanish at once and always stack upward, where the getbase menu
     * slides and fades them in its chosen direction.
     */
    private void updateActionButtons() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isActionButton(child)) {
                child.setVisibility(mExpanded ? VISIBLE : GONE);
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            if (isActionButton(child) && child.getVisibility() != GONE) {
                height += child.getMeasuredHeight() + mButtonSpacing;
            }
        }
        height += mCollapsedPaddingTop + mMainButton.getMeasuredHeight() + mButtonBottomMargin;
        if (mMeasureExpanded && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.max(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int centerX = (r - l) / 2;
        int y = b - t - mButtonBottomMargin - mMainButton.getMeasuredHeight();
        mMainButton.layout(centerX - mMainButton.getMeasuredWidth() / 2, y,
                centerX + mMainButton.getMeasuredWidth() / 2, y + mMainButton.getMeasuredHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mMainButton || child.getVisibility() == GONE) {
                continue;
            }
            if (isActionButton(child)) {
                y -= mButtonSpacing + child.getMeasuredHeight();
                child.layout(centerX - child.getMeasuredWidth() / 2, y,
                        centerX + child.getMeasuredWidth() / 2, y + child.getMeasuredHeight());
            } else {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }
}
