/*
 * Builds a map marker icon from three stacked layers: the shadow_mini drawable, a translucent
 * coloured circle, and the action icon. The circle is inset 8 dp and the icon 12 dp from each
 * edge, so the icon sits inside the circle. dpToPx turns those dp sizes into pixels.
 */
package com.alralio.maphandler.location;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;

import com.alralio.maphandler.DrawableResources;

public class MarkerDrawables {
    public static Drawable createMarkerDrawable(final Context context, final int actionIconId, final int colorId) {
        final OvalShape shape = new OvalShape();
        final ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(context.getResources().getColor(colorId));
        // Alpha 120 of 255 makes the circle about 47% opaque. It has to come after setColor,
        // because setColor also replaces the alpha.
        drawable.getPaint().setAlpha(120);

        final Drawable[] layers = new Drawable[3];

        // Array order is draw order, so the shadow is at the bottom and the icon on top; the
        // indices 1 and 2 in setLayerInset depend on it.
        layers[0] = context.getResources().getDrawable(DrawableResources.shadow_mini);
        layers[1] = drawable;
        layers[2] = context.getResources().getDrawable(actionIconId);

        final LayerDrawable markerIcon = new LayerDrawable(layers);

        // For example, at density 2.0 the insets are 16 px and 24 px. The shadow layer gets no
        // inset and fills the whole bounds.
        final int insetEdge = (int)dpToPx(8.0f, context);
        final int insetEdgeLarge = (int)dpToPx(12.0f, context);

        markerIcon.setLayerInset(1, insetEdge, insetEdge, insetEdge, insetEdge);
        markerIcon.setLayerInset(2, insetEdgeLarge, insetEdgeLarge, insetEdgeLarge, insetEdgeLarge);

        return markerIcon;
    }

    public static int dpToPx(float dp, Context context) {
        // applyDimension multiplies by the display density, and the cast truncates; 12 dp at
        // density 1.33 gives 15.96, which becomes 15.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
