/*
 * An action that speaks a nonsense English phrase built from fixed word lists. Each writeDetails
 * call makes a new phrase and visits the listener with it. The phrase goes through parcels, but
 * nothing is stored in ContentValues, so a freshly loaded action has a null phrase until details
 * are written.
 */
package com.bradero.model.actions;

import android.content.ContentValues;
import android.os.Parcel;

import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.utils.GeneralUtils;

import java.util.Locale;
import java.util.Random;

public class ActionRandomPhrase extends Action {

	private String phrase;
	private final String[] names = { "Mary", "John", "Mark", "Sophie", "Rachel", "Monica", "Richard", "Joey", "John", "Mike" };
	private final String[] animals = { "dog", "cat", "bird", "plane", "car", "bike", "bus" };
	/**
	 * Subjects are the names followed by the animals; objects reuse the animals and add more
	 * nouns.
	 */
	private final String[] subjects = GeneralUtils.concat(names, animals);
	private final String[] verbs = { "be", "win", "chase", "make", "run", "walk", "eat", "drink", "see", "look", "think", "search", "browse", "cook",
			"sleep", "wake up", "wash", "clean", "work" };
	private final String[] objects = GeneralUtils.concat(animals, new String[] { "soup", "bee", "zoo", "stadium", "book", "water", "web", "Internet", "metro", "apple",
			"orange", "spy", "house", "appartment", "city", "train" });
	private final String[] adjectives = { "silly", "great", "big", "small", "smelly", "old", "young", "dirty", "smart", "pretty", "funny", "blue", "red",
			"green" };
	/**
	 * The empty determiner leaves a double space that the replace in writeDetails collapses, so
	 * "John eat  big soup" becomes "John eat big soup".
	 */
	private final String[] determiners = { "", "the", "a", "one", "two", "many" };
	private ActionCallback listener;

	public ActionRandomPhrase() {
		super(ActionType.RANDOM_PHRASE);
	}

	@Override
	protected void readFromParcel(Parcel in) {

		phrase = in.readString();

	}

	@Override
	protected void writeFieldsToParcel(Parcel dest, int flags) {

		dest.writeString(phrase);

	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public void toContentValues(ContentValues values) {

	}

	@Override
	public void fromContentValues(ContentValues values) {

	}

	@Override
	public String getDefaultName() {
		return phrase;
	}

	@Override
	public void writeDetails(ActionCallback listener) {

		this.listener = listener;
		// A new phrase from the word lists: subject, verb, determiner, adjective, object.
		phrase = (pick(subjects) + " " + pick(verbs) + " " + pick(determiners) + " " + pick(adjectives) + " " + pick(objects)).replace("  ", " ");
		listener.visit(this);

	}

	private static String pick(String[] words) {
		// A fresh Random is made on each pick, and nextInt(length) yields an index from 0 to
		// length - 1.
		return words[new Random().nextInt(words.length)];
	}

	@Override
	public Locale getLocale() {
		return Locale.ENGLISH;
	}

}
