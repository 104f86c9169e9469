/*
 * Builds a linear gradient shader for a ShapeDrawable whose endpoints are given as fractions of
 * its bounds and are scaled on every resize.
 */
package com.bradero.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    
    private final float x0, y0, x1, y1;
    private final int[] colors;

    GradientShaderFactory(float x0, float y0, float x1, float y1, int[] colors) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        this.colors = colors;
    }

    @Override
    public Shader resize(int width, int height) {

        // E.g. x0=1 on a 200px-wide shape starts at x=200; null positions space the colors evenly,
        // and CLAMP repeats the end colors beyond the line.
        return new LinearGradient(
                width * x0, height * y0, width * x1, height * y1,
                colors, null, Shader.TileMode.CLAMP);
    }
}
