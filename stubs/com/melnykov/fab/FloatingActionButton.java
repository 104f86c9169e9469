// Stand-in for the FloatingActionButton of the app's FloatingActionButton copy (com.melnykov.fab, served only
// as an AAR and forked): a round ImageButton in the accent colour, normal (56dp) or mini (40dp), drawing its
// icon in the middle; init/getColor/getDimension are what the app's PlusFloatingActionButton builds on.
package com.melnykov.fab;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_MINI = 1;

    private int type = TYPE_NORMAL;
    private int colorNormal;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        TypedValue value = new TypedValue();
        colorNormal = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) ? value.data : 0xFFFF4081;
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(colorNormal);
        setBackground(circle);
        setScaleType(ScaleType.CENTER);
    }

    public int getColorNormal() {
        return colorNormal;
    }

    public void setType(int type) {
        if (type != this.type) {
            this.type = type;
            requestLayout();
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    int getColor(int id) {
        return getResources().getColor(id);
    }

    float getDimension(int id) {
        return getResources().getDimension(id);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, type == TYPE_MINI ? 40 : 56,
                getResources().getDisplayMetrics()));
        setMeasuredDimension(size, size);
    }
}
