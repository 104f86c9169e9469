// Stand-in for the icon palette of the app's colour picker copy (com.android.colorpicker, not served): a table of
// IconPickerSwatch rows, `columns` to a row, large (size 1) or small swatches, drawn on the chosen colour.
package com.android.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TableLayout;
import android.widget.TableRow;

public class IconPickerPalette extends TableLayout {

    private IconPickerSwatch.OnIconSelectedListener onIconSelectedListener;
    private int swatchLength;
    private int marginSize;
    private int numColumns;

    public IconPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int size, int columns, IconPickerSwatch.OnIconSelectedListener listener) {
        numColumns = Math.max(1, columns);
        swatchLength = dp(size == ColorPickerPalette.SIZE_LARGE ? 64 : 48);
        marginSize = dp(size == ColorPickerPalette.SIZE_LARGE ? 8 : 4);
        onIconSelectedListener = listener;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public void drawPalette(int[] icons, int selectedIcon, int color) {
        removeAllViews();
        TableRow row = null;
        for (int i = 0; i < icons.length; i++) {
            if (i % numColumns == 0) {
                row = new TableRow(getContext());
                addView(row);
            }
            TableRow.LayoutParams params = new TableRow.LayoutParams(swatchLength, swatchLength);
            params.setMargins(marginSize, marginSize, marginSize, marginSize);
            row.addView(new IconPickerSwatch(getContext(), icons[i], color, icons[i] == selectedIcon, onIconSelectedListener), params);
        }
    }
}
