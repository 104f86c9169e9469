package com.bradero.ui.animation;

import android.view.ViewGroup;

/**
 * Grows a container from its current size to the size it is given.
 */
public class ExpandAnimation extends ResizeAnimation {

    public ExpandAnimation(ViewGroup container) {
        super(container);
    }

    public void setHeights(int toHeight, int fromHeight, int toWidth, int fromWidth) {
        setBounds(fromHeight, toHeight, fromWidth, toWidth);
    }
}
