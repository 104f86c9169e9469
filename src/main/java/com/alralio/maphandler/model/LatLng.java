package com.alralio.maphandler.model;

/**
 * A map position in degrees, independent of the map library in use.
 */
public class LatLng {

  public final double latitude;
  public final double longitude;

  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public String toString() {
    return "lat=" + latitude + "," + "lon=" + longitude;
  }
}
