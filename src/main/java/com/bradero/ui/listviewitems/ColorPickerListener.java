/*
 * Forwards a colour picked in the dialog to its ColorPickerListViewItem. It stores the colour
 * before notifying, so anything notified reads the new value.
 */
package com.bradero.ui.listviewitems;

import com.android.colorpicker.ColorPickerSwatch;

class ColorPickerListener implements ColorPickerSwatch.OnColorSelectedListener {

  final ColorPickerListViewItem colorPickerItem;

  ColorPickerListener(ColorPickerListViewItem colorPickerItem) {
    this.colorPickerItem = colorPickerItem;
  }

  @Override public void onColorSelected(int color) {
    colorPickerItem.setColor(color);
    colorPickerItem.notifyValueChanged();
  }
}
