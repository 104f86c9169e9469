// Stand-in for the colour-and-icon dialog of the app's colour picker copy (com.android.colorpicker, not served):
// a ColorPickerPalette above an IconPickerPalette drawn on the chosen colour; tapping a colour recolours the
// icons, tapping an icon (or OK) reports colour and icon to the OnColorIconSelectedListener and closes it.
package com.android.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ColorIconPickerDialog extends DialogFragment
        implements ColorPickerSwatch.OnColorSelectedListener, IconPickerSwatch.OnIconSelectedListener {

    private int titleResId;
    private int[] colors;
    private int selectedColor;
    private int iconTitleResId;
    private int[] icons;
    private int selectedIcon;
    private int columns;
    private int size;
    private OnColorIconSelectedListener listener;
    private ColorPickerPalette colorPalette;
    private IconPickerPalette iconPalette;

    public static ColorIconPickerDialog newInstance(int titleResId, int[] colors, int selectedColor, int iconTitleResId,
                                                    int[] icons, int selectedIcon, int columns, int size) {
        ColorIconPickerDialog dialog = new ColorIconPickerDialog();
        dialog.titleResId = titleResId;
        dialog.colors = colors;
        dialog.selectedColor = selectedColor;
        dialog.iconTitleResId = iconTitleResId;
        dialog.icons = icons;
        dialog.selectedIcon = selectedIcon;
        dialog.columns = columns;
        dialog.size = size;
        return dialog;
    }

    public void setOnColorIconSelectedListener(OnColorIconSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        colorPalette = new ColorPickerPalette(getActivity(), null);
        colorPalette.init(size, columns, this);
        colorPalette.drawPalette(colors, selectedColor);
        TextView iconTitle = new TextView(getActivity());
        iconTitle.setText(iconTitleResId);
        iconPalette = new IconPickerPalette(getActivity(), null);
        iconPalette.init(size, columns, this);
        iconPalette.drawPalette(icons, selectedIcon, selectedColor);
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(colorPalette);
        column.addView(iconTitle);
        column.addView(iconPalette);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(column);
        return new AlertDialog.Builder(getActivity()).setTitle(titleResId).setView(scroll)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        report();
                    }
                })
                .create();
    }

    @Override
    public void onColorSelected(int color) {
        selectedColor = color;
        colorPalette.drawPalette(colors, selectedColor);
        iconPalette.drawPalette(icons, selectedIcon, selectedColor);
    }

    @Override
    public void onIconSelected(int icon) {
        selectedIcon = icon;
        report();
        dismiss();
    }

    private void report() {
        if (listener != null) {
            listener.onColorIconSelected(selectedColor, selectedIcon);
        }
    }
}
