/*
 * A settings-list item that opens a colour grid dialog, handing its superclass empty entry arrays.
 * The palette comes from an integer-array resource. The chosen colour comes back through
 * ColorPickerListener, which calls setColor and then reports the change.
 */
package com.bradero.ui.listviewitems;

import android.app.Activity;
import android.os.Bundle;

import com.android.colorpicker.ColorPickerDialog;
import com.bradero.main.StringResources;
import com.bradero.model.Category;
import com.bradero.utils.AndroidUtils;

public class ColorPickerListViewItem extends ListViewItemSingleChoice {

    /**
     * Position of color within colors. It keeps its last value, initially 0, when a colour outside
     * the palette is set.
     */
    int selectedIndex;
    int color = Category.DEFAULT_COLOR;
    final int[] colors;
    Activity activity;

    public ColorPickerListViewItem(final Activity activity, long id,
                                   int titleId, int summaryId, int colorsArrayId) {
        super(activity, id, titleId, summaryId, new CharSequence[0],
                new CharSequence[0]);
        this.activity = activity;
        colors = context.getResources().getIntArray(colorsArrayId);
    }

    @Override
    protected void showDialog(Bundle state) {
        // The dialog opens on the current colour with five columns. The final argument is 3 on
        // small devices, 1 on tablets and 2 otherwise, with the small-device test checked first.
        ColorPickerDialog dlg = ColorPickerDialog.newInstance(
                StringResources.color_picker_default_title, colors, color, 5, AndroidUtils.isSmallDevice() ? 3 : AndroidUtils.isTablet() ? 1 : 2
        );

        dlg.setOnColorSelectedListener(new ColorPickerListener(this));
        dlg.show(activity.getFragmentManager(), "cal");
    }

    private void updateSelectedIndex(int color) {
        // The scan stops at the first match, so a palette with duplicate values selects the
        // earliest index.
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selectedIndex = i;
                break;
            }
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        updateSelectedIndex(color);
    }
}
