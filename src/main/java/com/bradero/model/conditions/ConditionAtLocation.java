/*
 * Decides whether the device is at a chosen Place. evaluate stores the Refreshable and asks
 * PlaceChecker about the place. Depending on the answer, it either sets inRange at once or
 * requests a single location fix. In the second case locationReceiver compares the fix with each
 * address radius and then calls the stored listener. isMatching only reads inRange, so its value
 * reflects the latest evaluation once a callback has arrived. The place is persisted through
 * Place's own ContentValues methods, and it is parceled together with the last known coordinates.
 */
package com.bradero.model.conditions;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Parcel;

import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.LogType;
import com.bradero.main.NotificationHelper;
import com.bradero.main.StringResources;
import com.bradero.model.Address;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.PlaceType;
import com.bradero.model.Refreshable;
import com.bradero.services.PlaceCheckResult;
import com.bradero.services.PlaceChecker;
import com.bradero.services.location.LocationUtils;
import com.bradero.services.location.Place;
import com.bradero.utils.UiUtils;

public class ConditionAtLocation extends Condition {

	private static int maxDistance = 50;
	Place place;
	/**
	 * Result read by isMatching; it stays false until evaluate or the location receiver sets it.
	 */
	boolean inRange = false;
	LocationCoordinates lastLocation;
	/**
	 * Refreshable from the most recent evaluate call, kept so the asynchronous receiver can report
	 * back to it.
	 */
	Refreshable listener;

	public ConditionAtLocation() {
		super(ConditionType.AT_LOCATION);
		// Starts with empty coordinates so writeFieldsToParcel always has a latitude and longitude to
		// write.
		lastLocation = LocationUtils.emptyLocation();
		place = LocationUtils.getDefaultPlace();
	}

	/**
	 * A null place is ignored and the current place stays. alertIfNotSet is unboxed, so it must be
	 * non-null whenever place is non-null.
	 */
	public void setPlace(Place place, Boolean alertIfNotSet) {
		if (place != null) {
			this.place = place;
			if (alertIfNotSet) alertIfLocationNotSet();
		}
	}
	
	@Override
	public boolean isValid() {
		return place != null && !place.isNullPlace();
	}

	/**
	 * Alerts only for the work and home place types, and only when the user has saved no places;
	 * any other type matches no case and shows nothing.
	 */
	private void alertIfLocationNotSet() {
		switch (place.getPlaceType()) {
		case PLACE_TYPE_WORK_ADDRESS:
			if (!LocationUtils.hasUserPlaces()) {
				AlertDialogs.showAlert(
						App.getContext().getString(StringResources.alert_work_location_not_set), true
				);
			}
			break;
		case PLACE_TYPE_HOME_ADDRESS:
			if (!LocationUtils.hasUserPlaces())
				AlertDialogs.showAlert(
						App.getContext().getString(StringResources.alert_home_location_not_set), true
				);
			break;
		}
	}

	public Place getPlace() {
		return place;
	}

	@Override
	protected void readFromParcel(Parcel source) {
		// Read order must mirror writeFieldsToParcel: place, then latitude, then longitude. Java
		// evaluates constructor arguments left to right, so the first readDouble is the latitude.
		this.place = source.readParcelable(Place.class.getClassLoader());
		this.lastLocation = new LocationCoordinates(source.readDouble(), source.readDouble());
	}

	@Override
	protected void writeFieldsToParcel(Parcel dest, int flags) {
		dest.writeParcelable(place, flags);
		dest.writeDouble(this.lastLocation.latitude);
		dest.writeDouble(this.lastLocation.longitude);
	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public void toContentValues(ContentValues values) {
		// Persistence is left to the Place; saveValues rebuilds it with Place.fromContentValues
		// from the same values.
		place.writeToContentValues(values);
	}

	@Override
	public void saveValues(ContentValues values, SQLiteDatabase db) {
		place = Place.fromContentValues(values, db);
	}

	@Override
	public void evaluate(final Refreshable refreshable, org.joda.time.DateTime time) {
		listener = refreshable;
		
		PlaceCheckResult mCheckResult;

		PlaceChecker checker = new PlaceChecker(App.getContext());
		mCheckResult = checker.check(this.place, false);

		// CAN_TRIGGER and NONE are settled at once. HAS_ADDRESS needs a live location, unless the
		// place type is PLACE_TYPE_NULL, which counts as in range without one.
		switch (mCheckResult) {
		case CAN_TRIGGER:
			inRange = true;
			refreshable.refresh();
			break;
		case HAS_ADDRESS:
			if (place.getPlaceType() == PlaceType.PLACE_TYPE_NULL) {
				inRange = true;
				refreshable.refresh();
				break;
			}

			// Returns without calling refresh; the receiver calls listener.refresh once the
			// location arrives.
			LocationUtils.requestSingleLocationUpdate( locationReceiver );
			break;

		case NONE:
			inRange = false;
			refreshable.refresh();
			break;
		}	
	}


	@Override
	public boolean isMatching() {
		return inRange;
	}

	/** 
	 * Receives a single location update and checks whether it lies within
	 * the radius of one of the place's addresses.
	 */
	protected BroadcastReceiver locationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Unregisters first so this one-shot receiver handles a single update; a failure here
			// is only logged.
			try{ context.unregisterReceiver(locationReceiver); }
			catch (Exception e ){
				App.logDebug("ConditionAtLocation - Broadcast receiver already unregistered: " + e.getMessage());
			}

			Location loc = (Location) intent.getExtras().get("location");
			if(loc != null){

				//Update this location
				App.log("ConditionAtLocation - Received location (" + loc.getLatitude() + ", " + loc.getLongitude() + ")", LogType.LOG_TYPE_V);
				lastLocation = new LocationCoordinates(loc.getLatitude(), loc.getLongitude());

			} else {
				App.log("Could not get user's location.", LogType.LOG_TYPE_W);
			}

			// When no location came in, the check below uses the previous lastLocation, which may
			// still be the empty location set by the constructor.
			inRange = false;

			// In range as soon as one address is closer than its radius
			for(Address goalAddress : place.getAddresses()){
				// For example, an address with radius 100 and a distance of 60 sets inRange to
				// true and ends the loop; distances of 120 and 150 against radius 100 leave it
				// false.
				if(goalAddress.getCoordinates().distanceToFast(lastLocation) < goalAddress.getRadius()){
					inRange = true;
					break;
				}
			}

			listener.refresh();

		}
	};

	@Override
	public void initialize(final Context context) {
		// Tells the user the rule was ignored: a notification only when notifications are enabled,
		// and an alert dialog in every case.
		if(UiUtils.notificationsEnabled){
			NotificationHelper.showSimpleNotification(context,
					context.getString(StringResources.rule_ignored, App.getConfig().getDisplayName( context )),
					context.getString(StringResources.not_at_required_location), DrawableIds.stat_notify_alarm, null);
		}

		AlertDialogs.showAlert(
				context.getString(StringResources.not_at_required_location), false);
	}

	@Override
	public String toString() {
		// The condition's text is the place's description.
		return this.place.getDescription();
	}

}
