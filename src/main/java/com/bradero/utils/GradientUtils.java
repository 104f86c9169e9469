/*
 * Makes a rectangular drawable that fades one color from transparent to its full alpha along a
 * cubic curve, with gravity setting the direction, and hands the geometry to GradientShaderFactory
 * so it fits any size.
 */
package com.bradero.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

public class GradientUtils {

    public static Drawable createGradient(int color, int points, int gravity) {

        // At least two stops are needed, and points-1 is the divisor below.
        if (points < 2) {
            points = 2;
        }

        final PaintDrawable drawable = new PaintDrawable();

        drawable.setShape(new RectShape());

        final int[] colors = new int[points];

        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        final int alpha = Color.alpha(color);
        for (int i = 0; i < points; i++) {
            // Alpha follows (i/(points-1))^3: with points=3 and alpha 255 the stops get 0, 31 and
            // 255, so most of the fade sits near the end point.
            colors[i] = Color.argb((int) (alpha * clamp(0.0f, 1.0f, (float) Math.pow(i * 1.0f / (points - 1), 3))), red, green, blue);
        }

        float x0, y0, x1, y1;

        // compute start and end points, based on the gravity
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            // Stop 0, the transparent one, sits at the start point, so LEFT puts the opaque end on
            // the left edge; TOP and BOTTOM work the same way vertically.
            case Gravity.LEFT:
                x0 = 1.0f;
                x1 = 0.0f;
                break;
            case Gravity.RIGHT:
                x0 = 0.0f;
                x1 = 1.0f;
                break;
            // With no horizontal gravity both x ends are 0, so the line runs only vertically; the
            // vertical default works likewise.
            default:
                x0 = x1 = 0.0f;
        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y0 = 1.0f;
                y1 = 0.0f;
                break;
            case Gravity.BOTTOM:
                y0 = 0.0f;
                y1 = 1.0f;
                break;
            default:
                y0 = y1 = 0.0f;
        }

        drawable.setShaderFactory(new GradientShaderFactory(x0, y0, x1, y1, colors));
        return drawable;
    }

    public static float clamp(float min, float max, float v) {
        return Math.max(min, Math.min(max, v));
    }

}
