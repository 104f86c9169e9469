/*
 * Checks UnlockEligibility against purchases built from minimal JSON. It also checks that a client
 * writing featureSkus directly to its Parse user record gains no unlock. The first test changes
 * the installer package partway through, so the same purchase is refused before the change and
 * accepted after it. The second test signs in on the local Parse server, sends raw REST PUTs, and
 * waits for the account service to deliver the refreshed user.
 */
package com.alralio.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alralio.alarmpadpro.R;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.Purchase;
import com.alralio.parse.main.ParseTestSupport;
import com.alralio.serverlib.model.User;
import com.bradero.main.App;
import com.parse.ParseUser;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Only a purchase of the product's own sku, in the purchased state, of an app installed from the
 * store makes the product eligible.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockEligibilityTest {

    /**
     * The JSON holds only the product's sku and the given purchaseState.
     */
    private static Purchase purchase(ProductId product, int state) throws JSONException {
        return new Purchase("{\"productId\":\"" + product.getSku() + "\",\"purchaseState\":" + state + "}", "");
    }

    @Test
    public void onlyAPurchasedMatchingSkuOfAStoreInstallIsEligible() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Purchase bought = purchase(ProductId.IAB_PRODUCT_SUNRISE, 0);

        // Refused even though sku and state match, because the installer is not yet the store.
        assertFalse(new UnlockEligibility(ProductId.IAB_PRODUCT_SUNRISE).isEligible(bought));

        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");

        // Refused in turn: null with no earlier purchase, another product's sku, and states 1 and
        // 2.
        assertFalse(new UnlockEligibility(ProductId.IAB_PRODUCT_SUNRISE).isEligible(null));
        assertFalse(new UnlockEligibility(ProductId.IAB_PRODUCT_SUNRISE)
                .isEligible(purchase(ProductId.IAB_PRODUCT_UNLOCK_ALL, 0)));
        assertFalse(new UnlockEligibility(ProductId.IAB_PRODUCT_SUNRISE)
                .isEligible(purchase(ProductId.IAB_PRODUCT_SUNRISE, 1)));
        assertFalse(new UnlockEligibility(ProductId.IAB_PRODUCT_SUNRISE)
                .isEligible(purchase(ProductId.IAB_PRODUCT_SUNRISE, 2)));

        UnlockEligibility sunrise = new UnlockEligibility(ProductId.IAB_PRODUCT_SUNRISE);
        assertTrue(sunrise.isEligible(bought));
        // The last purchase supplied still counts when none is given.
        assertTrue(sunrise.isEligible(null));
    }

    /**
     * PUTs the JSON to the user's REST path under parse_server_url, adds the session-token header
     * only when one is given, and returns the HTTP status code.
     */
    private static int putUser(String id, String sessionToken, String json) throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication()
                .getString(R.string.parse_server_url) + "classes/_User/" + id).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        if (sessionToken != null) put.setRequestProperty("X-Parse-Session-Token", sessionToken);
        put.getOutputStream().write(json.getBytes("UTF-8"));
        return put.getResponseCode();
    }

    @Test
    public void aClientWritingFeatureSkusToItsUserUnlocksNothing() throws Exception {
        ParseTestSupport.server();
        ParseTestSupport.signIn("skus" + System.nanoTime() + "@example.com", "secret1", false);
        ParseUser me = ParseUser.getCurrentUser();
        String write = "{\"featureSkus\":[\"" + ProductId.IAB_PRODUCT_RINGTONE_OPTION_PLAYLIST.getSku() + "\"],\"nickname\":\"Annie\"}";

        // The server answers 400 to the write with no session token and 200 to the same write with
        // the user's own token.
        assertEquals(400, putUser(me.getObjectId(), null, write));
        assertEquals(200, putUser(me.getObjectId(), me.getSessionToken(), write));

        final User[] fetched = new User[1];
        // The listener keeps the next user the account service delivers, and waitFor runs the main
        // looper until it arrives; the nickname Annie shows that this user includes the raw write.
        App.getServiceFactory().getAccountService().addUserListener(user -> fetched[0] = user);
        ParseTestSupport.waitFor(() -> fetched[0] != null);
        assertEquals("Annie", fetched[0].getNickname());
        // The playlist sku is now in featureSkus, yet the product is still not eligible.
        assertFalse(new UnlockEligibility(ProductId.IAB_PRODUCT_RINGTONE_OPTION_PLAYLIST).isEligible(null));
        App.getServiceFactory().getAccountService().logOut();
    }
}
