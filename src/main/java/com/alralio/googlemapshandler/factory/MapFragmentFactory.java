/*
 * Supplies the map fragments through the FragmentFactory interface: a MapFragment preloaded with a
 * location and nearby places, or a blank SelectLocationFragment for choosing a point by tapping.
 */
package com.alralio.googlemapshandler.factory;

import android.location.Location;
import android.support.v4.app.Fragment;

import com.alralio.googlemapshandler.fragment.MapFragment;
import com.alralio.googlemapshandler.fragment.SelectLocationFragment;
import com.alralio.maphandler.FragmentFactory;

import java.util.List;

import org.gmarz.googleplaces.models.Place;

public class MapFragmentFactory implements FragmentFactory {

    @Override
    public Fragment createPlaceFragment(String key, Location location, Place nearestPlace, List<Place> allPlaces) {
        return MapFragment.newInstance(key, location, nearestPlace, allPlaces);
    }

    @Override
    public Fragment createFragment() {
        // This fragment gets no arguments, so MapFragment.onCreate leaves location null and
        // setupMap reports the map ready without drawing place markers or fitting the camera.
        return new SelectLocationFragment();
    }

}
