// Stand-in for the AOSP colour picker's ColorPickerDialog (com.android.colorpicker, not served): a dialog with a
// ColorPickerPalette; tapping a colour reports it to the listener and closes the dialog.
package com.android.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class ColorPickerDialog extends DialogFragment implements ColorPickerSwatch.OnColorSelectedListener {

    private int titleResId;
    private int[] colors;
    private int selectedColor;
    private int columns;
    private int size;
    private ColorPickerSwatch.OnColorSelectedListener listener;

    /**
     * The AOSP dialog keeps these values in its arguments and saved state. This stub holds them
     * only in fields, so a recreated dialog loses them.
     */
    public static ColorPickerDialog newInstance(int titleResId, int[] colors, int selectedColor, int columns, int size) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.titleResId = titleResId;
        dialog.colors = colors;
        dialog.selectedColor = selectedColor;
        dialog.columns = columns;
        dialog.size = size;
        return dialog;
    }

    public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ColorPickerPalette palette = new ColorPickerPalette(getActivity(), null);
        palette.init(size, columns, this);
        palette.drawPalette(colors, selectedColor);
        return new AlertDialog.Builder(getActivity()).setTitle(titleResId).setView(palette).create();
    }

    @Override
    public void onColorSelected(int color) {
        if (listener != null) {
            listener.onColorSelected(color);
        }
        dismiss();
    }
}
