/*
 * Exercises address search, city lookup and a single location update against a local GeocodeServer
 * holding two known places. Before each test the server's endpoint goes into the preferences under
 * geocode_endpoint. Search answers at once with a cursor, while the city lookup answers through a
 * callback, so that test polls until the result arrives. The location test plants a last known GPS
 * location and runs the started service by hand, then reads the result from the broadcast and from
 * preferences.
 */
package com.bradero.services.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;

import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.main.App;
import com.google.maps.geocode.GeocodeServer;
import com.bradero.alarm.TestAlarms;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Address search and city names from the geocoding service (its stand-in on this machine), and a
 * single location update from LastLocationFinderService.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /** One server for the run: AddressSearchHelper keeps its GeocodeService once built. */
    static String endpoint;

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointGeocodingAtThisMachine() throws Exception {
        // The null check makes later tests skip starting a server and reuse the first address.
        if (endpoint == null) {
            endpoint = new GeocodeServer(Arrays.asList(
                    new GeocodeServer.Place("1 Main Street, Springfield", "Springfield", 39.80, -89.64),
                    new GeocodeServer.Place("5 Harbour Road, Portsmouth", "Portsmouth", 50.80, -1.09))).start();
        }
        // commit writes the value before returning, so the helper reads the new endpoint.
        App.getPreferences().edit().putString("geocode_endpoint", endpoint).commit();
    }

    @Test
    public void addressSearchReturnsTheMatchingPlace() {
        Cursor cursor = new AddressSearchHelper(app).search("harbour road");

        // Only the Portsmouth place contains "harbour road", so there is one row; column 1 holds
        // the address and columns 2 and 3 latitude and longitude.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("5 Harbour Road, Portsmouth", cursor.getString(1));
        // Doubles are compared within 1e-9.
        assertEquals(50.80, cursor.getDouble(2), 1e-9);
        assertEquals(-1.09, cursor.getDouble(3), 1e-9);
    }

    @Test
    public void cityNameComesFromTheNearestPlace() throws Exception {
        // One-element array so the anonymous callback can hand its result back to the test.
        final String[] city = new String[1];
        // 39.7, -89.6 lies far nearer the Springfield place (39.80, -89.64) than Portsmouth
        // (50.80, -1.09), so the nearest place names Springfield.
        new AddressSearchHelper(app).lookupCityName(new LocationCoordinates(39.7, -89.6), new ResultCallback<String>() {
            @Override
            public void callback(String result) {
                city[0] = result;
            }
        });

        // The callback may come later, so waitFor polls until the result is set.
        TestAlarms.waitFor(() -> city[0] != null);
        assertEquals("Springfield", city[0]);
    }

    @Test
    public void singleLocationUpdateReachesItsListener() throws Exception {
        // The location permission is granted and a GPS location at 51.5, -0.12 is planted as the
        // last known one for the service to read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        final Location[] received = new Location[1];

        // requestSingleLocationUpdate only starts a service; Robolectric records a started service
        // without running it.
        LocationUtils.requestSingleLocationUpdate(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The location arrives as the location extra of the broadcast.
                received[0] = (Location) intent.getExtras().get("location");
            }
        });
        // The recorded start intent is checked, then used to build the service and give it one
        // start command.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.bradero.SINGLE_LOCATION_UPDATE_ACTION", start.getAction());
        Robolectric.buildService(LastLocationFinderService.class, start).create().startCommand(0, 1);

        TestAlarms.waitFor(() -> received[0] != null);
        assertEquals(51.5, received[0].getLatitude(), 1e-9);
        // The service also stores the location in preferences, read back through
        // getLastKnownLocation.
        assertEquals(51.5, LocationUtils.getLastKnownLocation(App.getPreferences()).latitude, 1e-9);
    }
}
