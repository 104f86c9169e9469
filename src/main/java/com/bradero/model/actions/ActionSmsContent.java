/*
 * An SMS-received action that holds sender, content and keyword filters plus the last SMS text,
 * and all four travel through a Parcel in a fixed order. matches builds an ImageHolder from the
 * keyword and caches it, so getMatchResult reflects the latest call to matches that got past its
 * guard. It writes nothing to ContentValues and reports no table name, and writeDetails hands the
 * action to the visitor at once.
 */
package com.bradero.model.actions;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.model.contacts.ImageHolder;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.ui.fragments.messages.ActionSmsContentFragment;

public class ActionSmsContent extends Action {

    private String senderFilter;
    private String contentFilter;
    private String keyword;

    private String lastSmsText;
    private ImageHolder matchResult;

    public ActionSmsContent() {
        super(ActionType.SMS_RECEIVED);
    }

    /**
     * Returns false when the keyword is null or empty or there is no context, and then leaves any
     * earlier matchResult in place. Otherwise a fresh ImageHolder replaces matchResult, and its
     * valid flag is the answer.
     */
    public boolean matches(Context context) {

        if (TextUtils.isEmpty(keyword) || context == null)
            return false;

        matchResult = ImageHolder.create(context, keyword);
        return matchResult.valid;
    }

    @Override
    public AbstractActionFragment createFragment(String key) {
        return ActionSmsContentFragment
                .newInstance(getUniqueKey(), key,
                        ActionSmsContentFragment.class);
    }

    public String getSenderFilter() {
        return senderFilter;
    }

    public String getContentFilter() {
        return contentFilter;
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    protected void readFromParcel(Parcel inputParcel) {
        // Read order must match writeFieldsToParcel: sender, content, keyword, last SMS text.
        // matchResult is not parcelled.
        this.senderFilter = inputParcel.readString();
        this.contentFilter = inputParcel.readString();
        this.keyword = inputParcel.readString();
        this.lastSmsText = inputParcel.readString();
    }

    @Override
    public void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeString(this.senderFilter);
        dest.writeString(this.contentFilter);
        dest.writeString(this.keyword);
        dest.writeString(this.lastSmsText);
    }

    @Override
    public String getTableName() {
        // The null table name goes with the empty ContentValues methods below, so no columns are
        // read or written for this action.
        return null;
    }

    @Override
    public void fromContentValues(ContentValues cr) {

    }

    @Override
    public void toContentValues(ContentValues cr) {

    }

    @Override
    public String getDefaultName() {
        // Uses the text of the first entry in speeches, or an empty string when there are none.
        return speeches.size() > 0 ? speeches.get(0).getText() : "";
    }

    @Override
    public void writeDetails(ActionCallback actionCallback) {
        actionCallback.visit(this);
    }

    public ImageHolder getMatchResult() {
        return this.matchResult;
    }
}
