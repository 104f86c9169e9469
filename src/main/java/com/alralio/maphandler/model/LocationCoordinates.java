package com.alralio.maphandler.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.alralio.maphandler.location.LocationStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Equality and hashCode use only latitude and longitude, so two fixes at the same point but with
 * different time or accuracy are equal.
 */
public final class LocationCoordinates implements Parcelable {

  public final double latitude, longitude;
  public long time;
  public float accuracy;

  /**
   * Create coordinates from a latitude and longitude. Time and accuracy start at zero; use the constructor with a Location object to keep
   * them.
   * 
   * @param lat
   * @param lon
   */
  public LocationCoordinates(Double lat, Double lon) {
    // Null arguments throw NullPointerException on unboxing.
    this.latitude = lat;
    this.longitude = lon;
    this.time = 0;
    this.accuracy = 0f;
  }

  /**
   * Create coordinates from the raw long bits of the lat and lng. The values are converted into a double value.
   * 
   * @param lat
   * @param lon
   */
  public LocationCoordinates(Long lat, Long lon) {
    // Takes raw IEEE 754 bit patterns, the inverse of Double.doubleToLongBits: 0x3FF0000000000000L
    // becomes 1.0. A null argument throws NullPointerException on unboxing.
    this.latitude = Double.longBitsToDouble(lat);
    this.longitude = Double.longBitsToDouble(lon);
    this.time = 0;
    this.accuracy = 0f;
  }

  public LocationCoordinates(android.location.Location location) {
    this.latitude = location.getLatitude();
    this.longitude = location.getLongitude();
    this.time = location.getTime();
    this.accuracy = location.getAccuracy();
  }

  /**
   * The read order (lat, lon, time, accuracy) must match writeToParcel exactly. Changing one side
   * alone shifts every later field.
   */
  public LocationCoordinates(Parcel in) {
    this.latitude = in.readDouble();
    this.longitude = in.readDouble();
    this.time = in.readLong();
    this.accuracy = in.readFloat();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(latitude);
    dest.writeDouble(longitude);
    dest.writeLong(time);
    dest.writeFloat(accuracy);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<LocationCoordinates> CREATOR =
      new Parcelable.Creator<LocationCoordinates>() {
        @Override
        public LocationCoordinates createFromParcel(Parcel source) {
          return new LocationCoordinates(source);
        }

        @Override
        public LocationCoordinates[] newArray(int size) {
          return new LocationCoordinates[size];
        }
      };

  /**
   * Determine if the location is at the origin
   * 
   * @return boolean
   */
  public boolean isOrigin() {
    // This is an exact comparison. Since 0.0 == -0.0 in Java, negative zero also counts as the
    // origin. Coordinates never set cannot be told apart from a real fix at 0,0.
    return this.latitude == 0.0 && this.longitude == 0.0;
  }

  /**
   * Convert to a LatLng object
   */
  public LatLng toLatLng() {
    return new LatLng(this.latitude, this.longitude);
  }

  /**
   * Convert to a {@link android.location.Location} object.
   */
  public android.location.Location toLocation() {
    // The fixed provider label marks the Location as built here rather than reported by a
    // provider.
    android.location.Location ret = new android.location.Location("CONSTRUCTED_LOCATION_PROVIDER");
    ret.setLatitude(this.latitude);
    ret.setLongitude(this.longitude);
    ret.setTime(this.time);
    ret.setAccuracy(this.accuracy);
    return ret;
  }

  /**
   * Calculate the distance between two locations
   * 
   * @param other
   */
  public int distanceTo(LocationCoordinates other) {
    return LocationStore.distanceKm(this.latitude, this.longitude, other.latitude, other.longitude);
  }

  /**
   * Calculate the distance between two locations with the alternative formula
   * 
   * @param other
   */
  public int distanceToFast(LocationCoordinates other) {
    return LocationStore.distanceMeters(this.latitude, this.longitude, other.latitude, other.longitude);
  }

  /**
   * Convert to a JSON object
   */
  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    // put throws for NaN or infinite values. Keys after the failing one are then left out of the
    // returned object.
    try {
      json.put("key_lat", this.latitude);
      json.put("key_lon", this.longitude);
      json.put("key_time", this.time);
      json.put("key_accuracy", this.accuracy);
    } catch (JSONException e) {
      /* ignored */
    }
    return json;
  }

  /**
   * Restore from a JSON object; returns null when latitude or longitude are missing
   *
   * @param json
   */
  public static LocationCoordinates fromJson(JSONObject json) {
    // Stays null when key_lat or key_lon is missing or not numeric. If only key_time is missing,
    // the object is still returned with time 0 and accuracy 0, because accuracy is never reached.
    LocationCoordinates gcoord = null;
    try {
      gcoord = new LocationCoordinates(json.getDouble("key_lat"), json.getDouble("key_lon"));
      gcoord.setTime(json.getLong("key_time"));
      // Accuracy is optional and keeps 0f when absent.
      if (json.has("key_accuracy")) {
        gcoord.accuracy = (float) json.getDouble("key_accuracy");
      }
    } catch (JSONException e) {
      /* ignored */
    }
    return gcoord;
  }

  /**
   * Set the time of this location
   * 
   * @param time
   */
  private void setTime(long time) {
    this.time = time;
  }

  @Override
  public String toString() {
    return "lat=" + latitude + "," + "lon=" + longitude;
  }

  @Override
  public int hashCode() {
    // Hashes the same bit patterns that equals compares, keeping the two consistent.
    final int prime = 31;
    int result = 1;
    long temp;
    temp = Double.doubleToLongBits(latitude);
    result = prime * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(longitude);
    result = prime * result + (int) (temp ^ (temp >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    LocationCoordinates other = (LocationCoordinates) obj;
    // Bit comparison makes NaN equal to NaN but 0.0 unequal to -0.0, unlike isOrigin.
    if (Double.doubleToLongBits(latitude) != Double.doubleToLongBits(other.latitude)) return false;
    if (Double.doubleToLongBits(longitude) != Double.doubleToLongBits(other.longitude)) return false;
    return true;
  }

}
