/*
 * A location action that holds a resolved address, a radius, a display name and Google Places
 * results. Instances come only from create(), which also enables them. The address travels as JSON
 * text both in parcels and in the param_str_1 column, with the radius in param_int_2. The places,
 * the chosen place and the name go through parcels only, and the icon and coordinates are read
 * from the address.
 */
package com.bradero.model.actions;

import android.content.ContentValues;
import android.os.Parcel;
import android.text.TextUtils;

import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.model.Address;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.ui.fragments.messages.ActionLocationFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.gmarz.googleplaces.models.Place;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionLocation extends Action {

	private List<Place> places = new ArrayList<Place>();
	private Place place;
	private Address address;
	private String locationName;
	private int radius;

	private ActionLocation() {
		super(ActionType.LOCATION);
		setEnabled(true); // Location actions are always enabled.
	}

	public static ActionLocation create() {
		return new ActionLocation();
	}

	@Override
	protected void readFromParcel(Parcel in) {

		// Fills the existing places list in place rather than replacing the reference. The order
		// must mirror writeFieldsToParcel.
		in.readTypedList(places, Place.CREATOR);
		place = in.readParcelable(Place.class.getClassLoader());
		locationName = in.readString();
		radius = in.readInt();
		try { // Try to load the address
			// If the JSON cannot be parsed, the address keeps its previous value.
			address = Address.fromJson(new JSONObject(in.readString()));
		} catch (JSONException e) {
		} // Do nothing

	}

	@Override
	protected void writeFieldsToParcel(Parcel dest, int flags) {

		dest.writeTypedList(places);
		dest.writeParcelable(place, flags);
		dest.writeString(locationName);
		dest.writeInt(radius);
		// The address is written as JSON text, so readFromParcel must parse it back in the same
		// position.
		dest.writeString(address.toJson().toString());

	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public void toContentValues(ContentValues values) {

		values.put("param_str_1", address.toJson().toString());
		values.put("param_int_2", radius);

	}

	@Override
	public void fromContentValues(ContentValues values) {

		// The row must contain param_int_2, because the Integer from getAsInteger is unboxed into
		// an int.
		radius = values.getAsInteger("param_int_2");

		try {
			// An empty or missing string leaves the current address untouched, as does unparsable
			// JSON.
			if (!TextUtils.isEmpty(values.getAsString("param_str_1"))) {
				address = Address.fromJson(new JSONObject(values.getAsString("param_str_1")));
			}
		} catch (JSONException e) {
		}

	}

	@Override
	public void writeDetails(ActionCallback listener) {
		listener.visit(this);
	}

	@Override
	public String getDefaultName() {
		return "";
	}

	@Override
	public AbstractActionFragment createFragment(String triggerKey) {
		return ActionLocationFragment.newInstance(getUniqueKey(), triggerKey, ActionLocationFragment.class);
	}

	@Override
	public int getTypeResource() {
		// The icon comes from the address, so an address must be set before this is called.
		return address.getIconResId();
	}

	public List<Place> getPlaces() {
		return places;
	}

	public LocationCoordinates getCoordinates() {
		return address.getCoordinates();
	}

	/**
	 * Returns the Google Place currently assigned to this action
	 * 
	 * @return The current position in Google format
	 */
	public Place getPlace() {
		return place;
	}

	public String getLocationName() {
		return locationName;
	}

	@Override
	public Locale getLocale() {
		// Fixed to English, regardless of the app's supported locale.
		return Locale.ENGLISH;
	}
}
