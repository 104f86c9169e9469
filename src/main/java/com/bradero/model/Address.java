/*
 * A map point with a title, usable both as an intent extra through Parcelable and as stored JSON
 * through toJson and fromJson. The radius and place type start at defaults and can be changed
 * afterwards. The address text and coordinates are final. equals and hashCode compare only the
 * text and the coordinates. Two addresses at the same spot with the same text are therefore equal
 * even when their radius or place type differ.
 */
package com.bradero.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.services.location.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named point on the map: the address text, its coordinates, the radius around it in metres and
 * the kind of place it is.
 */
public class Address implements Parcelable {

    private final String address;
    private final LocationCoordinates coordinates;
    /**
     * The same default is used by fromJson when the "radius" key is absent.
     */
    private int radius = LocationUtils.defaultRadius;
    private PlaceType placeType = PlaceType.PLACE_TYPE_STREET_ADDRESS;

    /**
     * Required by Parcelable for reading Address extras out of an Intent, as
     * SelectLocationActivity does with getParcelableExtra.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public Address(String address, LocationCoordinates coordinates) {
        this.address = address;
        this.coordinates = coordinates;
    }

    /**
     * Reads in exactly the order writeToParcel writes: text, coordinates, radius, place type id.
     * Changing the order or set of fields in one method without the other misreads every later
     * value.
     */
    private Address(Parcel in) {
        this.address = in.readString();
        this.coordinates = in.readParcelable(LocationCoordinates.class.getClassLoader());
        this.radius = in.readInt();
        this.placeType = PlaceType.fromId(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeParcelable(coordinates, flags);
        dest.writeInt(radius);
        // The place type travels as its numeric id and is turned back into the enum by
        // PlaceType.fromId.
        dest.writeInt(placeType.getId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return address;
    }

    public String getFormattedAddress() {
        return address;
    }

    public LocationCoordinates getCoordinates() {
        return coordinates;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public PlaceType getPlaceType() {
        return placeType;
    }

    public void setPlaceType(PlaceType placeType) {
        this.placeType = placeType;
    }

    public int getIconResId() {
        return placeType.getPosition();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // Any JSONException is swallowed, and the object is returned holding whatever keys were
        // put before the failure.
        try {
            json.put("address", address);
            json.put("coordinates", coordinates.toJson());
            json.put("radius", radius);
            json.put("place_type", placeType.getId());
        } catch (JSONException e) {
            /* ignored */
        }
        return json;
    }

    /**
     * Throws JSONException when the address text or the coordinates are missing.
     */
    public static Address fromJson(JSONObject json) throws JSONException {
        // getString and getJSONObject throw when their key is missing, so the text and coordinates
        // are required.
        Address address = new Address(json.getString("address"), LocationCoordinates.fromJson(json.getJSONObject("coordinates")));
        // optInt falls back to the default when the key is missing or not convertible to an int.
        // For example, JSON without "radius" gets LocationUtils.defaultRadius.
        address.radius = json.optInt("radius", LocationUtils.defaultRadius);
        // A missing "place_type" key gives the street-address id, matching the field's default.
        address.placeType = PlaceType.fromId(json.optInt("place_type", PlaceType.PLACE_TYPE_STREET_ADDRESS.getId()));
        return address;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses only the fields equals compares, so equal addresses always hash alike. A null part
        // contributes 0.
        result = prime * result + ((address == null) ? 0 : address.hashCode());
        result = prime * result + ((coordinates == null) ? 0 : coordinates.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Address other = (Address) obj;
        // Null-safe: two addresses with null text count as matching on this field.
        if (address == null ? other.address != null : !address.equals(other.address)) return false;
        return coordinates == null ? other.coordinates == null : coordinates.equals(other.coordinates);
    }

    @Override
    public String toString() {
        return address;
    }
}
