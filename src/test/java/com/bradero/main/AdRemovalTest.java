/*
 * Checks that the main screen's ad slot follows the billing purchases recorded through IabHelper.
 * Each test records one or more purchases, builds the list activity, and then reads both the ad
 * view's visibility and the "pref_ad_removal" preference. Setup stores a billing install before
 * each test, and teardown clears the recorded purchases so that one test's purchases never reach
 * the next.
 */
package com.bradero.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alralio.alarmpad.commons.AlarmListActivity;
import com.alralio.commons.billing.IabHelper;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.Purchase;
import com.alralio.parse.main.ParseTestSupport;
import com.bradero.utils.AndroidUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's ad slot is hidden only when the ad removal purchase makes it eligible.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRemovalTest {

    @Before
    public void storeInstallWithBilling() {
        ParseTestSupport.storeInstallWithBilling();
    }

    @After
    public void tearDown() {
        IabHelper.clearPurchases();
    }

    private static View adSlot() {
        RuleListActivity activity = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        // Idling the main looper runs the work that setup posted, so the ad manager's view is read
        // in its settled state.
        ShadowLooper.idleMainLooper();
        return activity.adManager.getView();
    }

    private static void record(ProductId product, int state) throws Exception {
        // Builds the purchase JSON from only the product's SKU and the given purchaseState; the
        // second constructor argument is passed as an empty string.
        IabHelper.recordPurchase(new Purchase("{\"productId\":\"" + product.getSku() + "\",\"purchaseState\":" + state + "}", ""));
    }

    @Test
    public void adSlotStaysWithoutAnEligibleAdRemoval() throws Exception {
        // Neither purchase is expected to qualify: the ad removal product is recorded with state
        // 2, and a state-0 purchase of a different product must not hide the ads.
        record(ProductId.IAB_PRODUCT_AD_REMOVAL, 2);
        record(ProductId.IAB_PRODUCT_SUNRISE, 0);

        assertEquals(View.VISIBLE, adSlot().getVisibility());
        assertFalse(AndroidUtils.getBooleanPref("pref_ad_removal", false));
    }

    @Test
    public void adRemovalPurchaseHidesTheAdSlot() throws Exception {
        record(ProductId.IAB_PRODUCT_AD_REMOVAL, 0);

        assertEquals(View.GONE, adSlot().getVisibility());
        assertTrue(AndroidUtils.getBooleanPref("pref_ad_removal", false));
    }
}
