package com.bradero.ui.listviewitems;

import com.android.colorpicker.f;

class ColorPickerListener implements f {

  final ColorPickerListViewItem colorPickerItem;

  ColorPickerListener(ColorPickerListViewItem colorPickerItem) {
    this.colorPickerItem = colorPickerItem;
  }

  @Override public void a(int color) {
    colorPickerItem.setColor(color);
    colorPickerItem.notifyValueChanged();
  }
}
