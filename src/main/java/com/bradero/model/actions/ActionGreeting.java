/*
 * A greeting action whose text is chosen at the moment it is read, from the current hour and the
 * session key used as a name. Only the greeting type is parcelled, as its integer id; nothing is
 * written to ContentValues, and the locale always follows the app's supported locale.
 */
package com.bradero.model.actions;

import android.content.ContentValues;
import android.os.Parcel;
import android.text.TextUtils;

import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.main.App;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;

import java.util.Locale;

public class ActionGreeting extends Action {

	private GreetingType greetingType;

	public ActionGreeting() {
		this(GreetingType.STANDARD);
	}

	public ActionGreeting(GreetingType type) {
		super(ActionType.GREETINGS);
		greetingType = type;
	}

	@Override
	protected void readFromParcel(Parcel in) {

		// The id written by writeFieldsToParcel is mapped back to a type through
		// GreetingType.fromCode.
		greetingType = GreetingType.fromCode(in.readInt());

	}

	@Override
	public void writeFieldsToParcel(Parcel dest, int flags) {

		dest.writeInt(greetingType.getId());

	}

	@Override
	public String getTableName() {
		return getTypeName();
	}

	@Override
	public String getDefaultName() {

		// Stays empty when there is no session key, which leaves a trailing space after the
		// morning and night greetings.
		String name = "";

		if (!TextUtils.isEmpty(App.getSessionKey())) {
			name = App.getSessionKey();
		}

		org.joda.time.DateTime dateTime = new org.joda.time.DateTime(System.currentTimeMillis());
		String language = App.getSupportedLocale().getLanguage();
		String text = "";

		// The greeting depends on the current hour of the day
		if (dateTime.getHourOfDay() > 5 && dateTime.getHourOfDay() < 10) {

			// Hours 6 to 9 land here; at 07:30 the result is the localized morning string, a
			// space, then the name.
			text = LanguageUtils.getStringLocale(App.getContext(), "good_morning", language) + " " + name;

		} else if (dateTime.getHourOfDay() >= 10 && dateTime.getHourOfDay() < 18) {

			// Values 10 to 17 land here.
			text = LanguageUtils.getStringLocale(App.getContext(), "hello_there", language);

		} else if (dateTime.getHourOfDay() >= 18 && dateTime.getHourOfDay() <= 23) {

			// Hours 18 to 23 give the evening greeting, without the name.
			text = LanguageUtils.getStringLocale(App.getContext(), "good_evening", language);

		} else if (dateTime.getHourOfDay() <= 23 && dateTime.getHourOfDay() > 5) {

			text = "";

		} else {

			// Values up to 5 give the night greeting with the name.
			text = LanguageUtils.getStringLocale(App.getContext(), "good_night", language) + " " + name;

		}

		return text;

	}

	@Override
	public void writeDetails(ActionCallback listener) {
		listener.visit(this);
	}

	@Override
	public void toContentValues(ContentValues values) {

	}

	@Override
	public void fromContentValues(ContentValues values) {

	}

	@Override
	public Locale getLocale() {
		return App.getSupportedLocale();
	}

}
