/*
 * Robolectric tests of two map screens. The first runs a local geocoding server that knows one
 * place and stores its endpoint in the "geocode_endpoint" preference. It then opens the location
 * picker, centres the map near that place and taps the middle of the map view. It waits until the
 * address field shows the server's place name, saves, and checks that the result intent carries
 * that name with the tapped coordinates. The second puts a RouteFragment in a bare activity and
 * waits until the fragment hands an overlay to its AddressCallback host. TestAlarms.waitFor polls
 * across the asynchronous map and geocoding work.
 */
package com.bradero.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.alralio.googlemapshandler.fragment.RouteFragment;
import com.alralio.googlemapshandler.fragment.SelectLocationFragment;
import com.alralio.maphandler.MarkerOverlay;
import com.alralio.maphandler.model.AddressCallback;
import com.alralio.maphandler.model.LatLng;
import com.bradero.model.Address;
import com.bradero.ui.widgets.LocationAutoCompleteEditText;
import com.google.maps.geocode.GeocodeServer;
import com.bradero.alarm.TestAlarms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tap on the map picks that point, named by the geocoding service's stand-in, and hands it back.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectLocationActivityTest {

    @Test
    public void tapOnMapReturnsTheNamedPoint() throws Exception {
        // The server's place lies at 39.80, -89.64 but the tap point is 39.81, -89.65. The
        // assertions can therefore tell that the title comes from the server and the coordinates
        // come from the tap.
        GeocodeServer server = new GeocodeServer(Arrays.asList(
                new GeocodeServer.Place("1 Main Street, Springfield", "Springfield", 39.80, -89.64)));
        // commit writes synchronously, so the activity built next already reads the new endpoint.
        App.getPreferences().edit().putString("geocode_endpoint", server.start()).commit();
        // The finally block stops the server even when an assertion or a wait fails.
        try {
            // visible() attaches the window and lays out the views, so the map view has the
            // non-zero size that the tap point is computed from.
            final SelectLocationActivity activity = Robolectric.buildActivity(SelectLocationActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SelectLocationActivity.class)
                            .putExtra("restrict_to_near_key", -1)).setup().visible().get();
            final SelectLocationFragment map = (SelectLocationFragment)
                    activity.getSupportFragmentManager().findFragmentById(ResourceIds.map_fragment);
            // moveCamera is only called once the fragment has its map wrapper.
            TestAlarms.waitFor(() -> map.getMapWrapper() != null);
            map.moveCamera(new LatLng(39.81, -89.65), 15);

            View mapView = map.getView();
            // The tap goes to the view's centre, which is the camera target; a 480x800 view gives
            // 240, 400.
            float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same spot 50 ms apart make a tap, not a drag; the meta state
            // is 0.
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

            final LocationAutoCompleteEditText search = (LocationAutoCompleteEditText) activity.findViewById(ResourceIds.address_autocomplete);
            // The field fills only after the reverse geocode answers, so the test polls instead of
            // asserting at once.
            TestAlarms.waitFor(() -> "1 Main Street, Springfield".equals(search.getText().toString()));
            // clickMenuItem returns true only if the save item was handled.
            assertTrue(shadowOf(activity).clickMenuItem(ResourceIds.menu_save));

            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Address picked = shadowOf(activity).getResultIntent().getParcelableExtra("selected_location_key");
            assertEquals("1 Main Street, Springfield", picked.getTitle());
            // The coordinates are compared with a tolerance of 1e-6 degrees.
            assertEquals(39.81, picked.getCoordinates().latitude, 1e-6);
            assertEquals(-89.65, picked.getCoordinates().longitude, 1e-6);
        } finally {
            server.stop();
        }
    }

    /** A bare host for the route map, keeping each map handed to it. */
    public static class RouteHost extends FragmentActivity implements AddressCallback {
        /**
         * Overlays are kept in the order they arrive, and nothing removes them; the test reads the
         * first one.
         */
        final List<MarkerOverlay> maps = new ArrayList<>();

        @Override
        public void onResult(MarkerOverlay overlay) {
            maps.add(overlay);
        }

        /**
         * Left empty, because the test only watches onResult.
         */
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onAddressResolved(LatLng latLng, android.location.Address address) {
        }
    }

    @Test
    public void routeMapHandsItsHostTheReadyMap() throws Exception {
        final RouteHost host = Robolectric.buildActivity(RouteHost.class).setup().get();
        // commitNow adds the fragment synchronously into the content view, so its lifecycle has
        // run before the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RouteFragment()).commitNow();

        TestAlarms.waitFor(() -> !host.maps.isEmpty());
        assertNotNull(host.maps.get(0));
    }
}
