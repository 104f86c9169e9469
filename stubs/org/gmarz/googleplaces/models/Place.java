// Stand-in for the Google Places client's org.gmarz.googleplaces.models.Place (not served): a parcelable place
// result with name, types, vicinity and position.
package org.gmarz.googleplaces.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Place implements Parcelable {

    private final String name;
    private final String[] types;
    private final String vicinity;
    private final double latitude;
    private final double longitude;

    private Place(Parcel in) {
        name = in.readString();
        types = in.createStringArray();
        vicinity = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public String getName() {
        return name;
    }

    public String[] getTypes() {
        return types;
    }

    public String getVicinity() {
        return vicinity;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringArray(types);
        dest.writeString(vicinity);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
