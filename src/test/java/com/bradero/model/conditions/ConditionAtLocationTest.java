/*
 * Checks the edge of the place radius by moving a fix due north of the saved address, whole metres
 * at a time. The helper evaluates the condition first. It then broadcasts a single location update
 * and idles the main looper, so the broadcast is delivered before isMatching is read.
 */
package com.bradero.model.conditions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.model.Address;
import com.bradero.model.PlaceType;
import com.bradero.model.Refreshable;
import com.bradero.model.places.PlaceIdentifierFactory;
import com.bradero.services.location.Place;
import com.bradero.services.location.PlaceGroup;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A location counts as at the place only strictly inside the address radius (350 m by default).
 */
@RunWith(RobolectricTestRunner.class)
public class ConditionAtLocationTest {

    /**
     * Converts metres to degrees of latitude on a sphere of radius 6,371,000 m: about 111,195 m
     * per degree, so 350 m is about 0.00315°.
     */
    private static final double DEGREES_PER_METRE = 180 / (Math.PI * 6371000);

    private static boolean atPlaceWhenFixIs(ConditionAtLocation condition, double metresNorth) {
        // The Refreshable does nothing; the result is read from isMatching after the broadcast
        // instead.
        condition.evaluate(new Refreshable() {
            @Override
            public void refresh() {
            }
        }, new DateTime());
        Location fix = new Location("gps");
        fix.setLatitude(10.0 + metresNorth * DEGREES_PER_METRE);
        // The longitude matches the address, so the distance is only the northward offset.
        fix.setLongitude(5.0);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.bradero.SINGLE_LOCATION_UPDATE_ACTION").putExtra("location", fix));
        shadowOf(Looper.getMainLooper()).idle();
        return condition.isMatching();
    }

    @Test
    public void radiusEdgeIsOutside() {
        ConditionAtLocation condition = new ConditionAtLocation();
        condition.setPlace(new Place("Office", PlaceType.PLACE_TYPE_USER_DEFINED, PlaceGroup.PLACE_USER_SAVED_ADDRESS,
                PlaceIdentifierFactory.ofAddress(new Address("1 Main Street", new LocationCoordinates(10.0, 5.0)))), false);

        assertTrue(atPlaceWhenFixIs(condition, 349));
        // 349 m lies inside; 350 m is exactly the radius and counts as outside.
        assertFalse(atPlaceWhenFixIs(condition, 350));
    }
}
