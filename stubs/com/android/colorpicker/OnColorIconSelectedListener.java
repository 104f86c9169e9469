// Stand-in for the listener of the app's colour picker copy (com.android.colorpicker, not served): told the
// colour and icon chosen in a ColorIconPickerDialog.
package com.android.colorpicker;

public interface OnColorIconSelectedListener {
    void onColorIconSelected(int color, int icon);
}
