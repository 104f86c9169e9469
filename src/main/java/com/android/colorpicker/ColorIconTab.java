/*
 * Supplies the content of one tab in a TabHost: a palette of color swatches and a palette of
 * icons, plus a progress bar shown until colors are present. The grid settings, color and icon
 * arrays, and current selections travel through a Parcel. The listeners, dialog and context do
 * not. createTabContent inflates the layout and sets up both palettes with the same column count
 * and swatch size. It then calls onLoadComplete when colors are already present. onLoadComplete
 * swaps the progress bar for the drawn palette and sets the dialog title.
 */
package com.android.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TabHost;

/**
 * A tab for choosing colors and icons.
 */
public class ColorIconTab implements Parcelable, TabHost.TabContentFactory {

    private final String tag;
    private final int titleResId;
    private final int iconSize;
    private final int[] colors;
    private final int[] icons;
    private final int columnCount;

    /**
     * The selections are the only non-final parceled fields; populateColors hands selectedColor to
     * the palette so that swatch can be marked.
     */
    private int selectedColor;
    private int selectedIcon;

    private final int swatchSize;

    /**
     * These views are set only by createTabContent; until then they are null, which is why
     * onLoadComplete and populateColors test them.
     */
    private ProgressBar progressBar;
    private ColorPickerPalette colorPalette;
    private IconPickerPalette iconPalette;
    private AlertDialog dialog;
	/**
	 * These references are not written to the parcel, so a tab built by the Parcel constructor
	 * starts with all four null.
	 */
	private ColorPickerSwatch.OnColorSelectedListener colorListener;
	private IconPickerSwatch.OnIconSelectedListener iconListener;
	private Context context;

	/**
     * {@link Parcelable.Creator} that simply calls through to the {@link ColorIconTab} constructors.
     */
    public static final Parcelable.Creator<ColorIconTab> CREATOR =
            new Parcelable.Creator<ColorIconTab>() {
                @Override
                public ColorIconTab createFromParcel(Parcel in) {
                    return new ColorIconTab(in);
                }

                @Override
                public ColorIconTab[] newArray(int size) {
                    return new ColorIconTab[size];
                }
            };

    /**
     * Restores a tab from the values written by {@link #writeToParcel(Parcel, int)}.
     */
    public ColorIconTab(Parcel in) {
        // Reads must mirror the order in writeToParcel exactly; columnCount and swatchSize are
        // both ints, so swapping them would mix up values without any error.
        tag = in.readString();
        titleResId = in.readInt();
        iconSize = in.readInt();
        // An array written as null by writeIntArray comes back null here, and the null checks on
        // colors later rely on that.
        colors = in.createIntArray();
        icons = in.createIntArray();
        columnCount = in.readInt();
        swatchSize = in.readInt();
        selectedColor = in.readInt();
        selectedIcon = in.readInt();
    }
    
    @Override
    public int describeContents() {
        // The parcel holds only strings, ints and int arrays, so no content flags are reported.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(tag);
        out.writeInt(titleResId);
        out.writeInt(iconSize);
        out.writeIntArray(colors);
        out.writeIntArray(icons);
        out.writeInt(columnCount);
        out.writeInt(swatchSize);
        out.writeInt(selectedColor);
        out.writeInt(selectedIcon);
    }

    @Override
	public View createTabContent(String tag) {
        final View view = LayoutInflater.from(context).inflate(
                R.layout.color_icon_picker_palette, null);
        progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
        colorPalette = (ColorPickerPalette) view.findViewById(R.id.color_picker);
        // Both palettes use the same column count and swatch size, so their grids line up.
        colorPalette.init(columnCount, swatchSize, colorListener);
        iconPalette = (IconPickerPalette) view.findViewById(R.id.icon_picker);
        iconPalette.init(columnCount, swatchSize, iconListener);
        // With colors already known, the palette is filled at once; otherwise the progress bar
        // stays until onLoadComplete is called again.
        if (colors != null) {
            onLoadComplete();
        }
        return view;
	}

	/**
     * Hides the progress bar and fills the color palette once both views exist,
     * then sets the dialog title if there is a dialog.
     */
    public void onLoadComplete() {
        // If called before createTabContent, both views are null, so only the title step can run.
        if (progressBar != null && colorPalette != null) {
            progressBar.setVisibility(View.GONE);
            populateColors();
            colorPalette.showPalette();
        }
        if (dialog != null) {
            dialog.setTitle(titleResId);
        }
    }
    
	/** Populates our ColorPickerPalette with the colors and the selected color. */
    private void populateColors() {
        if (colorPalette != null && colors != null) {
            colorPalette.drawPalette(colors, selectedColor);
        }
	}
}
