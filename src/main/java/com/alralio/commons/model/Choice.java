/*
 * A choice with a fixed id and title plus optional subtitle, position, flags, extras, note, hint,
 * intent and dialog class. It travels between components as a Parcelable or as a short
 * "id/:/title" string. Equality and hashing depend on the id alone, so two choices with the same
 * id but different titles are equal. Static helpers copy any ChoiceInfo into a Choice and look one
 * up by id in an array.
 */
package com.alralio.commons.model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

/**
 * Basic implementation of the {@link ChoiceInfo} interface.
 */
@SuppressWarnings("rawtypes")
public final class Choice extends StringArrayHolder implements
		Parcelable, ChoiceInfo {

	private Class<? extends DialogFragment> dialogClass;
	private String subtitle = "";
	/**
	 * Stays -1 until setPosition is called; fromInfo copies the position of its source.
	 */
	private int position = -1;
	private int flags = 0;
	private Bundle extras;
	private String tag;
	private String note;
	private Intent intent;

	private final int id;
	private final String title;
	private String hint;
	private Boolean skippable;

	/**
	 * Constructor
	 *
	 * @param id
	 * 		ID of this choice
	 * @param title
	 * 		Title of the choice
	 */
	public Choice(final int id, final String title) {
		this.title = title;
		this.id = id;
		this.skippable = false;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; a change to one side must
	 * be mirrored in the other, or every later field reads shifted data.
	 */
	public Choice(Parcel parcel) {
		id = parcel.readInt();
		tag = parcel.readString();
		title = parcel.readString();
		subtitle = parcel.readString();
		position = parcel.readInt();
		extras = parcel.readBundle();
		note = parcel.readString();
		intent = parcel.readParcelable(Intent.class
				.getClassLoader());
		hint = parcel.readString();
		this.flags = parcel.readInt();

		// The int marker says whether an array follows; 0 leaves strings unset, so an empty array
		// written out comes back as null.
		if (parcel.readInt() == 1) {
			setStrings(parcel.createStringArray());
		}

	}

	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * Only id and title are kept, e.g. id 7 and title "Tea" give "7/:/Tea"; parse reverses this.
	 */
	public String serialize() {
		return Integer.toString(id) + "/:/" + title;
	}

	/**
	 * Returns null instead of throwing when the text has no separator or the part before it is not
	 * an integer, e.g. "x/:/Tea" or "7". The result carries only id and title, with every other
	 * field at its default.
	 */
	public static Choice parse(String s) {
		String[] parts = s.split("/:/");
		Choice ch = null;
		try {
			ch = new Choice(Integer.parseInt(parts[0]), parts[1]);
		} catch (Exception ignore) {
		}
		return ch;
	}

	@Override
	public int getId() {
		return id;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public Boolean getSkippable() {
		return this.skippable;
	}

	@Override
	public String toString() {
		return getTitle();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here defines the parcel format read by the Parcel constructor; the dialog
	 * class and skippable flag are not written.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(tag);
		dest.writeString(title);
		dest.writeString(subtitle);
		dest.writeInt(position);
		dest.writeBundle(extras);
		dest.writeString(note);
		dest.writeParcelable(intent, flags);
		dest.writeString(hint);
		dest.writeInt(this.flags);

		// The marker is written first so the reader knows whether to call createStringArray;
		// hasStrings is false for both null and empty arrays.
		dest.writeInt(hasStrings() ? 1 : 0);
		if (hasStrings()) {
			dest.writeStringArray(getStrings());
		}

	}

	public static final Parcelable.Creator<Choice> CREATOR = new Parcelable.Creator<Choice>() {
		@Override
		public Choice createFromParcel(Parcel source) {
			return new Choice(source);
		}

		@Override
		public Choice[] newArray(int size) {
			return new Choice[size];
		}
	};

	public static Choice[] fromInfoArray(ChoiceInfo[] src) {
		Choice[] copy = new Choice[src.length];
		int i = 0;
		for (ChoiceInfo ci : src) {
			copy[i++] = Choice.fromInfo(ci);
		}
		return copy;
	}

	/**
	 * Copies id, title, position and dialog class, and the string array only when it is non-empty;
	 * note, intent, extras, flags and hint are not carried over.
	 */
	public static Choice fromInfo(ChoiceInfo ci) {
		Choice copy = new Choice(ci.getId(), ci.getTitle());
		copy.setPosition(ci.getPosition());
		copy.setDialogClass(ci.getDialogClass());
		if (ci.hasStrings()) {
			copy.setStrings(ci.getStrings());
		}
		return copy;
	}

	/**
	 * Linear scan that returns the first choice with the given id, or null when none matches or
	 * the array is empty.
	 */
	public static Choice findById(Choice[] choices, int selectedId) {
		for (Choice c : choices) {
			if (c.getId() == selectedId) {
				return c;
			}
		}
		return null;
	}

	public void setDialogClass(Class<? extends DialogFragment> dialogClass) {
		this.dialogClass = dialogClass;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Deprecated
	public int getLegacyPosition() {
		return getPosition();
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getFlags() {
		return this.flags;
	}

	public void setExtras(Bundle extras) {
		this.extras = extras;
	}

	public Bundle getExtras() {
		return this.extras;
	}

	@Override
	public int getPosition() {
		return position;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public Intent getIntent() {
		return intent;
	}

	@Override
	public Class<? extends DialogFragment> getDialogClass() {
		return dialogClass;
	}

	/**
	 * True when the choice leads somewhere, through either an intent or a dialog class.
	 */
	public boolean hasDestination() {
		return intent != null || dialogClass != null;
	}

	/**
	 * @return True if a non-null and non-empty note has been provided for the
	 *         choice.
	 */
	public boolean hasNote() {
		return !TextUtils.isEmpty(note);
	}

	/**
	 * @return the note if it has been provided, null if not
	 */
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getHint() {
		return hint;
	}

	/**
	 * Hashes only the id, matching equals, so choices with equal ids land in the same bucket of
	 * hash-based collections.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Choice other = (Choice) obj;
		if (id != other.id)
			return false;
		return true;
	}

}
