/*
 * Builds a MaterialTextButton showing the button text, with an optional icon drawable and the
 * caller's click listener. The text can come either directly or from a string resource resolved
 * lazily on the first createView call. The resolved string is cached in the shared text field, so
 * it is also what writeToParcel sends afterwards. Parcelling adds nothing beyond the base fields.
 */
package com.bradero.ui.listviewitems.actionbuttons;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.bradero.ui.widgets.MaterialTextButton;
import com.bradero.utils.UiUtils;

/**
 * Represents an action button that contains a Material Text Button.
 */
public class MaterialTextActionButton extends ActionButton {

    public MaterialTextActionButton(Parcel in) {
        super(in);
    }
    
    /**
     * @deprecated Use {@link #MaterialTextActionButton(int, int, int)} instead 
     */
    @Deprecated
    public MaterialTextActionButton(int actionId, String text, int iconResId) {
        super(actionId, text, iconResId);
    }
    
    public MaterialTextActionButton(int actionId, int textResId, int iconResId) {
        super(actionId, textResId, iconResId);
    }
    
    @Override
    public View createView(Context context, View.OnClickListener clickListener) {
        MaterialTextButton materialTextButton = new MaterialTextButton(context);

        // Example: built with textResId set and text null, the first call fills text from
        // resources. Later calls, and any text set by the deprecated constructor, skip the lookup.
        if(TextUtils.isEmpty(this.text) && this.textResId != 0){
            this.text = context.getString(this.textResId);
        }
        
        materialTextButton.setText(this.text);
        materialTextButton.setOnClickListener(clickListener);
        
        // A zero icon resource, as the alert items pass, means a text-only button with no
        // drawable.
        if(iconResId > 0) {
            UiUtils.setTextDrawable(materialTextButton, iconResId, false);
        }

        return materialTextButton;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
    
    /**
     * Rebuilds this subclass, so an unparcelled button can still create its view.
     */
    public static final Parcelable.Creator<MaterialTextActionButton> CREATOR = new Parcelable.Creator<MaterialTextActionButton>() {

        @Override
        public MaterialTextActionButton createFromParcel(Parcel source) {
            return new MaterialTextActionButton(source);
        }

        @Override
        public MaterialTextActionButton[] newArray(int size) {
            return new MaterialTextActionButton[size];
        }
    };
}
