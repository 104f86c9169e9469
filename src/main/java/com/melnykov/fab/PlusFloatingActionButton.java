/*
 * Floating action button whose icon is a plus sign drawn in code rather than loaded from an image.
 * The sign's color comes from the fab_plusIconColor attribute, or white when it is absent. Each
 * color change builds a new ShapeDrawable, sets it as the image and caches it, and getDrawable
 * returns that cached drawable.
 */
package com.melnykov.fab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;

public class PlusFloatingActionButton extends FloatingActionButton {
    int plusSignColor;
    Drawable plusDrawable;

    public PlusFloatingActionButton(Context context) {
        this(context, null);
    }

    public PlusFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // default colors
        if (attrs != null) {
            // Reads only this widget's styleable set, with no default style attribute or default
            // style resource.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PlusFloatingActionButton, 0, 0);
            if (attributes != null) {
                try {
                    this.plusSignColor = attributes.getColor(R.styleable.PlusFloatingActionButton_fab_plusIconColor, getColor(android.R.color.white));
                } finally {
                    // Recycling in finally returns the TypedArray even if reading the color
                    // throws.
                    attributes.recycle();
                }
            }
        } else {
            // default colors
            this.plusSignColor = getColor(android.R.color.white);
        }

        // The plus drawable is installed before the base init runs, using the color chosen above.
        setImageDrawable(createPlusDrawable());

        super.init(context, attrs);
    }
    /**
     * Sets the plus sign icon color.
     *
     * @param color A color value in the form 0xAARRGGBB.
     *              Do not pass a resource ID. To get a color value from a resource ID, call getColor.
     */
    public void setPlusSignColor(int color) {
        this.plusSignColor = color;
        setImageDrawable(createPlusDrawable());
    }

    @Override
    public Drawable getDrawable() {
        // Returns the cached plus drawable rather than the base class's image, and is null until
        // createPlusDrawable has run once.
        return plusDrawable;
    }

    @SuppressWarnings("deprecation")
    private Drawable createPlusDrawable() {
        // w is the square icon size, r is the length of each bar of the plus and s is the bar
        // thickness.
        float w = getDimension(R.dimen.fab_icon_size);
        float r = getDimension(R.dimen.fab_plus_icon_size);
        final float s = getDimension(R.dimen.fab_plus_icon_stroke);

        ShapeDrawable plus = new ShapeDrawable(new Shape() {
            @Override public void draw(Canvas canvas, Paint paint) {
                // Horizontal bar, centred vertically and inset by left on both ends; e.g. w=24,
                // r=14, s=2 gives left=5, so the rect spans x 5..19 and y 11..13.
                canvas.drawRect(left, w / 2f - s / 2, w - left, w / 2f + s / 2, paint);
                // Vertical bar, the same rect with x and y swapped, so both bars cross at the
                // centre.
                canvas.drawRect(w / 2f - s / 2, left, w / 2f + s / 2, w - left, paint);
            }

            // Margin that centres a bar of length r in the icon width w.
            float left = (w - r) / 2f;
        });
        // Intrinsic size is the square w, truncated to whole pixels by the int cast.
        plus.setIntrinsicWidth((int) w);
        plus.setIntrinsicHeight((int) w);
        Paint paint = plus.getPaint();
        paint.setColor(plusSignColor);
        paint.setStyle(Style.FILL);
        paint.setAntiAlias(true);

        plusDrawable = plus;
        return plusDrawable;
    }

}
