/*
 * Covers saved places under Robolectric. A place found by address is added through
 * ManagePlacesActivity and AddEditPlaceActivity, listed, and removed. An address picked after the
 * edit screen is recreated still lands in the saved place. A place with no identifier is not
 * saved. A Wi-Fi place checked by PlaceChecker matches only while its network is connected.
 * Address lookups go to a GeocodeServer started inside the test; its URL is written to the
 * "geocode_endpoint" preference, and the server is stopped in a finally block. The edit screen's
 * result is handed back by hand with receiveResult, because the two activities are built
 * separately.
 */
package com.bradero.ui.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.model.places.IdentifierType;
import com.bradero.services.PlaceCheckResult;
import com.bradero.services.PlaceChecker;
import com.bradero.services.location.Place;
import com.bradero.ui.widgets.LocationAutoCompleteEditText;
import com.google.maps.geocode.GeocodeServer;
import com.bradero.alarm.TestAlarms;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Saved places: added and removed through ManagePlacesActivity and AddEditPlaceActivity, and a
 * Wi-Fi place picked from the connected network.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Renders each row fresh through getView, with no recycled view, and compares its title. It
     * returns null when no row matches, which the removal check relies on.
     */
    private static View rowTitled(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(ResourceIds.text_title)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void placeSavedByAddressIsListedAndRemoved() throws Exception {
        ManagePlacesActivity manage = Robolectric.buildActivity(ManagePlacesActivity.class,
                new Intent(app, ManagePlacesActivity.class)).setup().get();
        final ListView list = (ListView) manage.findViewById(ResourceIds.list);
        // The adapter is attached asynchronously; the row count is taken only once it exists, and
        // later waits compare against it.
        TestAlarms.waitFor(() -> list.getAdapter() != null);
        final int before = list.getAdapter().getCount();

        ShadowActivity shadowManage = shadowOf(manage);
        // The add menu starts AddEditPlaceActivity for a result; the test builds that activity
        // from the captured intent, so it gets the same extras.
        assertTrue(shadowManage.clickMenuItem(ResourceIds.menu_add_place));
        ShadowActivity.IntentForResult add = shadowManage.getNextStartedActivityForResult();
        AddEditPlaceActivity edit = Robolectric.buildActivity(AddEditPlaceActivity.class, add.intent).setup().get();
        ((EditText) edit.findViewById(ResourceIds.name)).setText("Office");
        // A single geocode result, the only suggestion the address dialog can offer.
        GeocodeServer geocode = new GeocodeServer(Arrays.asList(
                new GeocodeServer.Place("1 Main Street, Springfield", "Springfield", 39.8, -89.64)));
        // commit writes synchronously, so the endpoint is in place before the address button is
        // clicked.
        App.getPreferences().edit().putString("geocode_endpoint", geocode.start()).commit();
        try {
            edit.findViewById(ResourceIds.add_address).performClick();
            TestAlarms.drain();
            pickFirstAddress();
        } finally {
            geocode.stop();
        }
        assertTrue(shadowOf(edit).clickMenuItem(ResourceIds.menu_save));
        // Saving finishes the edit screen with a result intent, which is then delivered to the
        // list screen as RESULT_OK.
        assertTrue(edit.isFinishing());
        shadowManage.receiveResult(add.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        // The list reloads asynchronously; the test waits for exactly one more row than before.
        TestAlarms.waitFor(() -> list.getAdapter().getCount() == before + 1);
        View row = rowTitled(list, "Office");
        assertEquals("1 Main Street, Springfield",
                ((TextView) row.findViewById(ResourceIds.text_subtitle_address)).getText().toString());

        // Removal is asynchronous too, so the test waits for the count to drop back before
        // checking that no "Office" row is left.
        row.findViewById(ResourceIds.remove_place).performClick();
        TestAlarms.waitFor(() -> list.getAdapter().getCount() == before);
        assertNull(rowTitled(list, "Office"));
    }

    @Test
    public void addressPickedAfterTurningTheScreenGoesToThePlace() throws Exception {
        ActivityController<AddEditPlaceActivity> controller = Robolectric.buildActivity(AddEditPlaceActivity.class,
                new Intent(app, AddEditPlaceActivity.class).putExtra("request_code", 10)).setup();
        GeocodeServer geocode = new GeocodeServer(Arrays.asList(
                new GeocodeServer.Place("1 Main Street, Springfield", "Springfield", 39.8, -89.64)));
        App.getPreferences().edit().putString("geocode_endpoint", geocode.start()).commit();
        AddEditPlaceActivity edit;
        try {
            controller.get().findViewById(ResourceIds.add_address).performClick();
            TestAlarms.drain();
            // the screen turns while the address dialog is open
            edit = controller.recreate().get();
            TestAlarms.drain();
            pickFirstAddress();
        } finally {
            geocode.stop();
        }
        ((EditText) edit.findViewById(ResourceIds.name)).setText("Office");
        shadowOf(edit).clickMenuItem(ResourceIds.menu_save);

        // The saved place comes back as the Parcelable "insertedPlace" extra; its first identifier
        // must carry the geocoded address title.
        Place place = shadowOf(edit).getResultIntent().getParcelableExtra("insertedPlace");
        assertEquals("1 Main Street, Springfield", place.getIdentifiers().get(0).getAddress().getTitle());
    }

    @Test
    public void placeWithoutIdentifierIsRefused() {
        AddEditPlaceActivity edit = Robolectric.buildActivity(AddEditPlaceActivity.class,
                new Intent(app, AddEditPlaceActivity.class).putExtra("request_code", 10)).setup().get();
        ((EditText) edit.findViewById(ResourceIds.name)).setText("Gym");

        shadowOf(edit).clickMenuItem(ResourceIds.menu_save);

        // A name alone is not enough: saving keeps the screen open and sets no result.
        assertFalse(edit.isFinishing());
        assertNull(shadowOf(edit).getResultIntent());
    }

    @Test
    public void wifiPlaceMatchesWhileItsNetworkIsConnected() {
        ActivityController<AddEditPlaceActivity> controller = Robolectric.buildActivity(AddEditPlaceActivity.class,
                new Intent(app, AddEditPlaceActivity.class).putExtra("request_code", 10));
        // The same WifiInfo is given to the activity's WifiManager and the application's, before
        // setup, so the add dialog and PlaceChecker(app) see the same connected SSID.
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setSSID("HomeNet");
        shadowOf((WifiManager) controller.get().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(connected);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(connected);
        AddEditPlaceActivity edit = controller.setup().get();

        ((EditText) edit.findViewById(ResourceIds.name)).setText("Home network");
        edit.findViewById(ResourceIds.add_wifi).performClick();
        // Clicks the first item of the dialog that add_wifi opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(edit).clickMenuItem(ResourceIds.menu_save);

        Place place = shadowOf(edit).getResultIntent().getParcelableExtra("insertedPlace");
        assertEquals(IdentifierType.WIFI, place.getIdentifiers().get(0).getType());
        assertEquals(PlaceCheckResult.CAN_TRIGGER, new PlaceChecker(app).check(place, false));

        // The WifiInfo object is shared, so changing its SSID changes what the next check sees; a
        // different SSID gives NONE.
        shadowOf(connected).setSSID("Elsewhere");
        assertEquals(PlaceCheckResult.NONE, new PlaceChecker(app).check(place, false));
    }

    /** Types into the open address dialog and picks the first suggestion, as a tap on its row does. */
    private static void pickFirstAddress() throws Exception {
        final LocationAutoCompleteEditText search = (LocationAutoCompleteEditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(ResourceIds.address_autocomplete);
        search.setText("1 Main");
        // Suggestions arrive asynchronously from the geocode server; the test waits until the
        // adapter holds at least one.
        TestAlarms.waitFor(() -> search.getAdapter().getCount() > 0);
        search.showDropDown();
        TestAlarms.drain();
        // A completion at position 0 selects the first suggestion, as a tap on that row does.
        search.onCommitCompletion(new CompletionInfo(0, 0, null));
    }
}
