/*
 * Builds an image-only button from the shared icon resource and wires the caller's click listener
 * to it; the text fields are kept and parcelled but not shown. Its own CREATOR rebuilds an
 * ImageActionButton rather than the base type, so createView keeps working after unparcelling.
 */
package com.bradero.ui.listviewitems.actionbuttons;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageButton;

import com.bradero.utils.ViewFactory;

/**
 * Represents an action button that contains an image.
 */
public class ImageActionButton extends ActionButton {

    public ImageActionButton(int actionId, String text, int iconResId) {
        super(actionId, text, iconResId);
    }

    @Override
    public View createView(Context context, View.OnClickListener clickListener) {
        // Only iconResId is used here; text and textResId have no effect on the created view.
        ImageButton imageButton = ViewFactory.createImageButton(context, iconResId);
        imageButton.setOnClickListener(clickListener);
        
        return imageButton;
    }

    /**
     * Field order is handled entirely by the base constructor, because this subclass adds no state
     * of its own.
     */
    public ImageActionButton(Parcel in) {
        super(in);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
    
    public static final Parcelable.Creator<ImageActionButton> CREATOR = new Parcelable.Creator<ImageActionButton>() {

        @Override
        public ImageActionButton createFromParcel(Parcel source) {
            return new ImageActionButton(source);
        }

        @Override
        public ImageActionButton[] newArray(int size) {
            return new ImageActionButton[size];
        }
    };
}
