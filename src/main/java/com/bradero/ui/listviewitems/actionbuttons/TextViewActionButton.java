/*
 * Builds a plain TextView that shows the button text upper-cased in the default locale and spaced
 * by margins applied through ViewFactory. Only the directly supplied text is read; textResId is
 * never resolved here. Its own CREATOR keeps the subclass type across parcelling.
 */
package com.bradero.ui.listviewitems.actionbuttons;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.bradero.utils.ViewFactory;

import java.util.Locale;

/**
 * Action Button that contains a simple TextView
 */
public class TextViewActionButton extends ActionButton {

    public TextViewActionButton(int actionId, String text, int iconResId) {
        super(actionId, text, iconResId);
    }

    @Override
    public View createView(Context context, View.OnClickListener clickListener) {
        // Upper-casing uses the device's default locale, so the displayed casing can differ
        // between locales.
        TextView textView = ViewFactory.createTextView(context, text.toUpperCase(Locale.getDefault()));
        ViewFactory.setLayoutMargins(context, textView, 0, 16, 0, 0, 5);
        
        return textView;
    }

    /**
     * Adds no fields, so the base constructor reads the whole parcel.
     */
    public TextViewActionButton(Parcel in) {
        super(in);
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
    
    public static final Parcelable.Creator<TextViewActionButton> CREATOR = new Parcelable.Creator<TextViewActionButton>() {

        @Override
        public TextViewActionButton createFromParcel(Parcel source) {
            return new TextViewActionButton(source);
        }

        @Override
        public TextViewActionButton[] newArray(int size) {
            return new TextViewActionButton[size];
        }
    };
}
