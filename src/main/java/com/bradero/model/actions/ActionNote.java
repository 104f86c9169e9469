/*
 * A note action with a text, a body kept in extra, and a five-word truncation of the text used as
 * speech text and table name. Both text and extra are stored in ContentValues, and setText
 * rebuilds the speech text on load. The action counts as active and enabled only when extra is
 * non-empty.
 */
package com.bradero.model.actions;

import android.content.ContentValues;
import android.os.Parcel;
import android.text.TextUtils;

import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.ui.fragments.messages.GenericMessageFragment;
import com.bradero.ui.fragments.messages.NoteMessageFragment;
import com.bradero.utils.TextFormatUtils;

public class ActionNote extends Action {

	protected String text = "";
	protected String extra = "";
	protected String speechText = "";

	public ActionNote() {
		super(ActionType.NOTE);
	}

	@Override
	protected void readFromParcel(Parcel in) {

		text = in.readString();
		extra = in.readString();
		speechText = in.readString();

	}

	@Override
	public void writeFieldsToParcel(Parcel dest, int flags) {

		dest.writeString(text);
		dest.writeString(extra);
		dest.writeString(speechText);

	}

	@Override
	public String getTableName() {
		return speechText;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setText(String text) {

		this.text = text;
		speechText = TextFormatUtils.truncateWords(5, text);

	}

	public String getText2() {
		return text;
	}

	public String getExtra() {
		return extra;
	}

	public String getDisplayText() {
		// Falls back to extra when text is null or empty.
		return TextUtils.isEmpty(text) ? extra : text;
	}

	@Override
	public String getDefaultName() {
		return text;
	}

	@Override
	public void writeDetails(ActionCallback listener) {

		// Both flags are recomputed on every call, so a note whose extra becomes empty is switched
		// off again.
		setActive(!TextUtils.isEmpty(extra));
		setEnabled(!TextUtils.isEmpty(extra));
		listener.visit(this);

	}

	@Override
	public void toContentValues(ContentValues values) {

		values.put("custom_text", extra);
		values.put("param_str_1", text);

	}

	@Override
	public void fromContentValues(ContentValues values) {

		setExtra(values.getAsString("custom_text"));
		setText(values.getAsString("param_str_1"));

	}

	@Override
	public AbstractActionFragment createFragment(String triggerKey) {

		// The generic factory receives the note fragment class, so the created fragment is a
		// NoteMessageFragment.
		return GenericMessageFragment.newInstance(getUniqueKey(), triggerKey, NoteMessageFragment.class);

	}
}
