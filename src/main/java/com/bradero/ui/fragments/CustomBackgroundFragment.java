package com.bradero.ui.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;

/**
 * Background of the message screen in a chosen colour.
 */
public class CustomBackgroundFragment extends Fragment {

    /**
     * The colour at the top, fading to black at the bottom.
     */
    public static Drawable createBackgroundDrawable(int topColor) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { topColor, Color.BLACK });
    }
}
