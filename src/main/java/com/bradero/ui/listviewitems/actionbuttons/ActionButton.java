/*
 * Holds the data shared by every list-item action button (action id, text or text resource, icon
 * resource) and carries it across a Parcel. The subclasses supply createView to build the widget.
 * Parcel writing and reading use one fixed field order, so the two must change together. The base
 * type cannot build a view itself.
 */
package com.bradero.ui.listviewitems.actionbuttons;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * ActionButtons are buttons that appear in list items to perform actions.
 */
public class ActionButton implements Parcelable {

    /**
     * @deprecated Use {@link #ActionButton(int, int, int)} instead 
     */
    @Deprecated
    public ActionButton(int actionId, String text, int iconResId) {
        this.actionId = actionId;
        this.text = text;
        this.textResId = 0;
        this.iconResId = iconResId;
    }
    
    /**
     * Leaves text null, so subclasses that show text must resolve textResId from a Context when
     * the view is built.
     */
    public ActionButton(int actionId, int textResId, int iconResId) {
        this.actionId = actionId;
        this.textResId = textResId;
        this.iconResId = iconResId;
    }
    
    public int actionId;
    public String text;
    public int textResId;
    public int iconResId;

    /**
     * Each subclass overrides this to return its own widget. Calling it on a plain ActionButton,
     * including one rebuilt by the base CREATOR, throws.
     */
    public View createView(Context context, View.OnClickListener clickListener) {
        throw new IllegalStateException("Can't use ActionButton directly. Use one of its children instead");
    }
    
    /**
     * Reads actionId, text, textResId, iconResId in exactly the order writeToParcel writes them;
     * reordering either side scrambles the fields.
     */
    public ActionButton(Parcel in) {
        actionId = in.readInt();
        text = in.readString();
        textResId = in.readInt();
        iconResId = in.readInt();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionId);
        dest.writeString(text);
        dest.writeInt(textResId);
        dest.writeInt(iconResId);
    }
    
    /**
     * Always rebuilds a base ActionButton, so the subclass type is lost unless the subclass's own
     * CREATOR is used.
     */
    public static final Parcelable.Creator<ActionButton> CREATOR = new Parcelable.Creator<ActionButton>() {

        @Override
        public ActionButton createFromParcel(Parcel source) {
            return new ActionButton(source);
        }

        @Override
        public ActionButton[] newArray(int size) {
            return new ActionButton[size];
        }
    };
}
