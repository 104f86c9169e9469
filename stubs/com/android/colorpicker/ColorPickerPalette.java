// Stand-in for the AOSP colour picker's ColorPickerPalette (com.android.colorpicker, not served; showPalette as
// in the app's copy): a table of ColorPickerSwatch rows, `columns` to a row, large (size 1) or small swatches.
package com.android.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TableLayout;
import android.widget.TableRow;

public class ColorPickerPalette extends TableLayout {

    public static final int SIZE_LARGE = 1;

    private ColorPickerSwatch.OnColorSelectedListener onColorSelectedListener;
    private int swatchLength;
    private int marginSize;
    private int numColumns;

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int size, int columns, ColorPickerSwatch.OnColorSelectedListener listener) {
        numColumns = Math.max(1, columns);
        swatchLength = dp(size == SIZE_LARGE ? 64 : 48);
        marginSize = dp(size == SIZE_LARGE ? 8 : 4);
        onColorSelectedListener = listener;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * The AOSP palette fills odd-numbered rows right to left and pads the last row with empty
     * placeholders. This stub fills every row left to right and leaves the last row short.
     */
    public void drawPalette(int[] colors, int selectedColor) {
        removeAllViews();
        TableRow row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % numColumns == 0) {
                row = new TableRow(getContext());
                addView(row);
            }
            TableRow.LayoutParams params = new TableRow.LayoutParams(swatchLength, swatchLength);
            params.setMargins(marginSize, marginSize, marginSize, marginSize);
            row.addView(new ColorPickerSwatch(getContext(), colors[i], colors[i] == selectedColor, onColorSelectedListener), params);
        }
    }

    public void showPalette() {
        setVisibility(VISIBLE);
    }
}
