package com.alralio.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.Purchase;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Only a purchase of the product's own sku, in the purchased state, of an app installed from the
 * store makes the product eligible.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockEligibilityTest {

    private static Purchase purchase(ProductId product, int state) throws JSONException {
        return new Purchase("{\"productId\":\"" + product.getSku() + "\",\"purchaseState\":" + state + "}", "");
    }

    @Test
    public void onlyAPurchasedMatchingSkuOfAStoreInstallIsEligible() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Purchase bought = purchase(ProductId.IAB_PRODUCT_SUNRISE, 0);

        assertFalse(new UnlockEligibility(ProductId.IAB_PRODUCT_SUNRISE).isEligible(bought));

        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");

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
}
