// Stand-in for the icon swatch of the app's colour picker copy (com.android.colorpicker, not served): an icon
// on a round background of the chosen colour, shown fully only when it is the selected one, that reports its
// icon when tapped.
package com.android.colorpicker;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.ImageView;

public class IconPickerSwatch extends ImageView implements View.OnClickListener {

    public interface OnIconSelectedListener {
        void onIconSelected(int icon);
    }

    private final int icon;
    private final OnIconSelectedListener onIconSelectedListener;

    public IconPickerSwatch(Context context, int icon, int color, boolean checked, OnIconSelectedListener listener) {
        super(context);
        this.icon = icon;
        this.onIconSelectedListener = listener;
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackground(circle);
        setScaleType(ScaleType.CENTER);
        setImageResource(icon);
        setAlpha(checked ? 1f : 0.5f);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onIconSelectedListener != null) {
            onIconSelectedListener.onIconSelected(icon);
        }
    }
}
