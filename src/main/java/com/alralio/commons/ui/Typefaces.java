package com.alralio.commons.ui;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces of the material type styles: medium for titles, subheads and buttons, regular for body
 * text and captions.
 */
public class Typefaces {

    public static Typeface getDefault(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getRegular(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getButtonTypeface(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getCaptionTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }
}
