/*
 * Moves a view's layout height and width in a straight line from the from-values to the to-values
 * set by setBounds, rounding to whole pixels and requesting layout each frame. Bounds that are
 * never set stay 0. Example: height 100 to 300 at interpolatedTime 0.5 gives 200.
 */
package com.bradero.ui.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates the layout height and width of a view between two sizes.
 */
public class ResizeAnimation extends Animation {

    private final View view;
    private int fromHeight;
    private int toHeight;
    private int fromWidth;
    private int toWidth;

    public ResizeAnimation(View view) {
        this.view = view;
    }

    public void setBounds(int fromHeight, int toHeight, int fromWidth, int toWidth) {
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The params are changed in place, so the view must already have layout params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = Math.round(fromHeight + (toHeight - fromHeight) * interpolatedTime);
        params.width = Math.round(fromWidth + (toWidth - fromWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
