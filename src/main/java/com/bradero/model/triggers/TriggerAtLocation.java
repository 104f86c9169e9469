/*
 * Location trigger that combines a Place, coordinates, a timestamp and a TriggerTime that holds
 * the repetition settings. Rows in the database take one of two layouts. Places that are not
 * user-saved are written inline (hex coordinates, address JSON, name, place type). A user-saved
 * place stores only param_int_3, which is used later as the key for reloading the place from
 * PlacesDb. Wizard steps copy the place and the repetition settings into bundle arguments with
 * saveToBundleFrom and read them back with restoreFromBundle, which also warns when home or work
 * is chosen but no user places exist.
 */
package com.bradero.model.triggers;

import android.content.ContentValues;
import android.os.Parcel;

import com.alralio.commons.ui.base.WizardStep;
import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.db.PlacesDb;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.Condition;
import com.bradero.services.location.LocationUtils;
import com.bradero.services.location.Place;
import com.bradero.services.location.PlaceGroup;
import com.bradero.ui.triggers.TriggerAtLocationFragment;
import com.bradero.ui.triggers.TriggerFragment;

import org.joda.time.DateTime;

public class TriggerAtLocation extends Trigger {


    /**
     * The labels are resolved once, when the class is first loaded, so the App context must be
     * available before any use of this class.
     */
    public static String[] recurrenceOptions = new String[]{App.getContext().getString(StringResources.time_no_recurrence), App.getContext().getString(StringResources.time_every_day)};

    private LocationCoordinates coordinates;
    private Place place;
    private DateTime dateTime;
    private TriggerTime time;

    /**
     * place stays null until it is restored from a bundle, a parcel or a row. toString,
     * toContentValues and checkLocationSet all dereference it, so one of those must run first.
     */
    public TriggerAtLocation(String name) {
        super(TriggerType.LOCATION);
        time = new TriggerTime();
        dateTime = new DateTime();
        setName(name);
        coordinates = LocationUtils.emptyLocation();
    }

    public TriggerAtLocation() {
        this("");
    }

    public Place getPlace() {
        return place;
    }

    private void checkLocationSet() {
        // Only the home and work place types are checked, and each shows its own alert when the
        // user has no saved places. Other place types show nothing.
        switch (place.getPlaceType()) {
            case PLACE_TYPE_HOME_ADDRESS:
                if (!LocationUtils.hasUserPlaces())
                    AlertDialogs.showAlert(App.getContext().getString(StringResources.alert_home_location_not_set), true);
                break;
            case PLACE_TYPE_WORK_ADDRESS:
                if (!LocationUtils.hasUserPlaces())
                    AlertDialogs.showAlert(App.getContext().getString(StringResources.alert_work_location_not_set), true);
                break;
        }
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Order must match writeFieldsToParcel: place, latitude, longitude, time, then the long.
        place = in.readParcelable(Place.class.getClassLoader());
        // Java evaluates constructor arguments left to right, so latitude is read before
        // longitude, matching the write order.
        coordinates = new LocationCoordinates(in.readDouble(), in.readDouble());
        time = in.readParcelable(Condition.class.getClassLoader());
        // The timestamp travels as epoch milliseconds and is rebuilt with the default zone.
        dateTime = new DateTime(in.readLong());
    }

    @Override
    protected void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeParcelable(place, flags);
        dest.writeDouble(coordinates.latitude);
        dest.writeDouble(coordinates.longitude);
        dest.writeParcelable(time, flags);
        dest.writeLong(dateTime.getMillis());
    }

    @Override
    public String getTableName() {
        return null;
    }

    @Override
    public void toContentValues(ContentValues cursor) {
        // Double.toHexString keeps every bit of the double as text (1.0 becomes "0x1.0p0"), so the
        // coordinates survive the string column without rounding.
        if (place.getLocationType() != PlaceGroup.PLACE_USER_SAVED_ADDRESS) {
            cursor.put("param_str_1", Double.toHexString(place.getCoordinates().latitude));
            cursor.put("param_str_2", Double.toHexString(place.getCoordinates().longitude));
            cursor.put("param_str_3", place.getAddress().toJson().toString());
            cursor.put("param_str_4", place.getName());
            cursor.put("param_int_1", place.getPlaceType().getId());
        } else {
            cursor.put("param_int_3", place.getTime());
        }

        // Both layouts write the location type id, and fromContentValues reads it to decide which
        // layout to parse.
        cursor.put("param_int_2", place.getLocationType().getId());
        cursor.put("param_int_4", dateTime.getMillis());
        cursor.put("interval_type", time.getTimeSet().getId());
        cursor.put("interval", time.getInterval());
        // The repeating flag is stored as 1 or 0, and fromContentValues treats any value above 0
        // as true.
        cursor.put("is_repeating", time.isRepeating() ? 1 : 0);
        cursor.put("weekdays", time.getTimeRange().getDays());
    }

    @Override
    public void fromContentValues(ContentValues cursor) {
        // The layout choice here has to match the test in toContentValues, or the columns would be
        // read as the wrong layout.
        PlaceGroup locationType = PlaceGroup.fromId(cursor.getAsInteger("param_int_2"));
        if (locationType != PlaceGroup.PLACE_USER_SAVED_ADDRESS) {
            // The inline layout is the one Place writes, so Place reads it back; db is read only
            // for user-saved places.
            place = Place.fromContentValues(cursor, null);
        } else {
            // getAsLong returns a Long that is unboxed here, so a user-saved row must contain
            // param_int_3.
            long placeId = cursor.getAsLong("param_int_3");
            place = new PlacesDb().getPlace(placeId);
        }

        dateTime = new DateTime(cursor.getAsLong("param_int_4"));
        // A new TriggerTime replaces the old one, so no repetition state from before the load
        // remains.
        time = new TriggerTime();
        time.setRepetition(IntervalType.fromId(cursor.getAsInteger("interval_type")), cursor.getAsInteger("interval"));
        time.setRepeating(cursor.getAsInteger("is_repeating") > 0);
        time.setWeekdays(new DaysOfWeek(cursor.getAsInteger("weekdays")));
    }

    public String toString() {
        return place.getDescription();
    }

    @Override
    public void saveToBundleFrom(String key, WizardStep who, Trigger source) {
        // source must be a TriggerAtLocation, or this cast throws ClassCastException.
        TriggerAtLocation locationTrigger = (TriggerAtLocation) source;
        who.getArguments().putParcelable(key + "place_key", locationTrigger.getPlace());
        who.getArguments().putBoolean(key + "isRepeating", locationTrigger.getTime().isRepeating());
        who.getArguments().putBoolean(key + "timeElapsed", locationTrigger.getTime().getTimeElapsed());
        who.getArguments().putInt(key + "daysOfWeek", locationTrigger.getTime().getTimeRange().getDays());
        // The interval type and count are saved only for elapsed or repeating times. Otherwise the
        // NO_REPETITION label is saved with an empty count, which restoreFromBundle turns into 0.
        if (locationTrigger.getTime().getTimeElapsed() || locationTrigger.getTime().isRepeating()) {
            who.getArguments().putString(key + "typeRepeat", locationTrigger.getTime().getTimeSet().getEveryLabel());
            who.getArguments().putString(key + "numRepeat", Integer.toString(locationTrigger.getTime().getInterval()));
        } else {
            who.getArguments().putString(key + "typeRepeat", IntervalType.NO_REPETITION.getEveryLabel());
            who.getArguments().putString(key + "numRepeat", "");
        }
    }

    @Override
    public void saveToBundle(String key, WizardStep who) {
    }

    @Override
    public void restoreFromBundle(String key, WizardStep who) {
        // The place is restored before checkLocationSet runs because that check reads place, so
        // the place_key argument must be present.
        place = who.getArguments().getParcelable(key + "place_key");
        checkLocationSet();
        Boolean isRepeating = who.getArguments().getBoolean(key + "isRepeating");

        String every = who.getArguments().getString(key + "numRepeat");
        // A missing or empty count becomes "0". For example, the non-repeating case that
        // saveToBundleFrom writes as "" comes back as interval 0.
        String everyValue = every == null || every.equals("") ? "0" : every;

        String typeRepeat = who.getArguments().getString(key + "typeRepeat");

        int days = who.getArguments().getInt(key + "daysOfWeek");

        // Integer.valueOf throws NumberFormatException if the stored count is not numeric.
        time.setRepetition(IntervalType.fromEveryLabel(typeRepeat), Integer.valueOf(everyValue));
        time.setRepeating(isRepeating);
        time.setWeekdays(new DaysOfWeek(days));
        // The timestamp is reset to epoch 0, not to the current time.
        dateTime = new DateTime(0L);
    }

    @Override
    public TriggerFragment createFragment(String key, String triggerName) {
        return TriggerFragment.create(triggerName, key, TriggerAtLocationFragment.class);
    }

    public TriggerTime getTime() {
        return time;
    }
}
