/*
 * A parcel-only action that carries four caller strings and shows them through the SMS content
 * fragment under the SMS_RECEIVED type. Nothing is persisted: both ContentValues methods are empty
 * and getTableName returns null.
 */
package com.bradero.model.actions;

import android.content.ContentValues;
import android.os.Parcel;

import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.ui.fragments.messages.ActionSmsContentFragment;

public class ActionCallerInfo extends Action {

    private String number;

    private String name;

    private String label3;

    private String extra;

    public ActionCallerInfo() {
        super(ActionType.SMS_RECEIVED);
    }

    @Override
    public AbstractActionFragment createFragment(String origin) {
        return ActionSmsContentFragment.newInstance(getUniqueKey(), origin, ActionSmsContentFragment.class);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Order must match writeFieldsToParcel: name, number, label3, extra.
        name = in.readString();
        number = in.readString();
        label3 = in.readString();
        extra = in.readString();
    }

    @Override
    public void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(label3);
        dest.writeString(extra);
    }

    @Override
    public void toContentValues(ContentValues values) {
    }

    @Override
    public void fromContentValues(ContentValues values) {
    }

    @Override
    public String getTableName() {
        return null;
    }

    @Override
    public String getDefaultName() {
        // Falls back to an empty name when no speech has been added.
        return speeches.size() > 0 ? speeches.get(0).getText() : "";
    }

    @Override
    public void writeDetails(ActionCallback callback) {
        // No lookup is needed, so the callback runs immediately on the calling thread.
        callback.visit(this);
    }
}
