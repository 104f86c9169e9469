/*
 * Resizes a view's layout height on every frame and requests a new layout, so the views around it
 * move with it. The target height is read once, when the animation is built, so the view must
 * already be measured. Type 0 grows from zero; any other type shrinks from the measured height.
 */
package com.bradero.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens (type 0) or closes (type 1) a view by animating its height between 0 and its measured
 * height. An opened view ends with a wrap-content height; a closed one ends GONE.
 */
public class ExpandCollapseAnimation extends Animation {

    private final View animatedView;
    private final int endHeight;
    private final int type;

    public ExpandCollapseAnimation(View view, int type, int duration) {
        this.animatedView = view;
        this.endHeight = view.getMeasuredHeight();
        this.type = type;
        setDuration(duration);
        // Opening puts the view at zero height but visible before the first frame, so it never
        // shows at full size first.
        if (type == 0) {
            animatedView.getLayoutParams().height = 0;
            animatedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Example with endHeight 200 at interpolatedTime 0.25: opening gives 50, closing gives 200
        // - 50 = 150.
        if (interpolatedTime < 1.0f) {
            animatedView.getLayoutParams().height = type == 0
                    ? (int) (endHeight * interpolatedTime)
                    : endHeight - (int) (endHeight * interpolatedTime);
        } else if (type == 0) {
            animatedView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            animatedView.getLayoutParams().height = 0;
            animatedView.setVisibility(View.GONE);
        }
        animatedView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
