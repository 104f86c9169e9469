/*
 * A predefined message action that stores only a string key and resolves its text from localized
 * resources when asked. The key "high_chance_of_rain" is special: it gets an umbrella icon, its
 * text is formatted with the current city name in lower case, and its display name adds the stored
 * chance of rain. Any other key uses the plain localized string and the base class display name.
 */
package com.bradero.model.actions;

import android.content.ContentValues;
import android.os.Parcel;

import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.services.CalendarQuery;
import com.bradero.utils.AndroidUtils;

public class ActionFixedMessage extends Action {

	/**
	 * Stored in the custom_text column and in parcels; empty until setMessageKey or
	 * fromContentValues sets it.
	 */
	private String messageKey = "";

	public ActionFixedMessage() {
		super(ActionType.FIXED_MESSAGE);
	}

	@Override
	protected void readFromParcel(Parcel in) {

		messageKey = in.readString();

	}

	@Override
	public void writeFieldsToParcel(Parcel dest, int flags) {

		dest.writeString(messageKey);

	}

	@Override
	public String getTableName() {
		return "";
	}

	@Override
	public int getTypeResource() {
		return ("high_chance_of_rain".equals(messageKey)) ? DrawableIds.ic_action_umbrella_white : super.getTypeResource();
	}

	public void setMessageKey(String key) {
		this.messageKey = key;
	}

	@Override
	public String getDefaultName() {

		if ("high_chance_of_rain".equals(messageKey)) {
			return LanguageUtils.getStringLocale(App.getContext(), messageKey, App.getSupportedLocale().getLanguage(), 
													CalendarQuery.getCityName(App.getContext(), org.joda.time.DateTime.now()).toLowerCase(App.getSupportedLocale()));
		} else {
			return LanguageUtils.getStringLocale(App.getContext(), messageKey);
		}

	}

	@Override
	public String getDisplayName() {

		String text;

		if ("high_chance_of_rain".equals(messageKey)) {

			text = LanguageUtils.getStringLocale(App.getContext(), messageKey, App.getSupportedLocale().getLanguage(), 
													CalendarQuery.getCityName(App.getContext(), org.joda.time.DateTime.now()).toLowerCase(App.getSupportedLocale()));
			// Read from the preference under this key; the default of 0 leaves the text unchanged.
			int chanceRain = AndroidUtils.getIntPref("ConditionWeather::pref_chance_rain", 0);
			
			// Append the chance of rain to the first sentence
			if (chanceRain > 0) {
				// Only the first period changes. With 40, "Rain likely. Take care." becomes "Rain
				// likely (40%). Take care."; text with no period stays as it is.
				text = text.replaceFirst("\\.", " (" + chanceRain + "%)\\.");
			}
			
		} else {
			text = super.getDisplayName();
		}

		return text;

	}

	@Override
	public void writeDetails(ActionCallback listener) {
		listener.visit(this);
	}

	@Override
	public void toContentValues(ContentValues values) {
		values.put("custom_text", messageKey);
	}

	@Override
	public void fromContentValues(ContentValues values) {
		setMessageKey(values.getAsString("custom_text"));
	}
}
