// Stand-in for the AOSP colour picker's ColorPickerSwatch (com.android.colorpicker, not served): a round swatch
// of one colour, ringed when it is the selected one, that reports its colour when tapped.
package com.android.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class ColorPickerSwatch extends View implements View.OnClickListener {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final int color;
    private final boolean checked;
    private final OnColorSelectedListener onColorSelectedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerSwatch(Context context, int color, boolean checked, OnColorSelectedListener listener) {
        super(context);
        this.color = color;
        this.checked = checked;
        this.onColorSelectedListener = listener;
        setOnClickListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        // The AOSP swatch marks the selected colour with a checkmark image; this stub draws a
        // white ring instead.
        if (checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 6f);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r / 2f, paint);
        }
    }

    @Override
    public void onClick(View v) {
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(color);
        }
    }
}
