/*
 * Drives BillingHelper with each test marking the app as store-installed and building a bare
 * activity first. startBilling sets billing up and idles the main looper so the setup answer
 * arrives. One test runs the connection-check and purchase listeners through a flow and checks
 * that nothing was bought. The other records a purchase in IabHelper before setup and checks that
 * setup picks it up and unlocks everything. Recorded purchases are static, so tearDown clears
 * them.
 */
package com.alralio.commons.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.alralio.security.BillingHelper;
import com.bradero.main.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;

/**
 * The billing handler over the stand-in: a purchase flow ends unpaid and unlocks nothing; a
 * purchase the store holds (recorded by the test) unlocks all.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {

    private Activity activity;
    private BillingHelper billing;
    /**
     * Counts setup successes; each test expects exactly one after startBilling.
     */
    private int setups;
    private IabResult finishedResult;
    private Purchase finishedPurchase = null;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Every test in this class runs as a store install.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Recorded purchases outlive a test; without this, the recorded unlock-all purchase would
        // leak into the unpaid-flow test.
        IabHelper.clearPurchases();
    }

    private BillingHelper startBilling() {
        billing = new BillingHelper(activity, EnumSet.allOf(ProductId.class), new ActionListener() {
            @Override public void onSuccess() { setups++; }
            @Override public void onError(Exception e) { }
        });
        billing.setUp();
        // the store answers the setup later, on the main thread
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return billing;
    }

    @Test
    public void purchaseFlowEndsUnpaidAndUnlocksNothing() {
        startBilling();
        assertEquals(1, setups);
        String sku = ProductId.IAB_PRODUCT_UNLOCK_ALL.getSku();
        PurchaseFinishedListener caller = new PurchaseFinishedListener() {
            @Override public void onPurchaseFinished(IabResult result, Purchase purchase) {
                finishedResult = result;
                finishedPurchase = purchase;
            }
            @Override public void onPurchaseError(Exception e) { }
        };

        // The network check answered "connected": the flow reaches the store.
        new ConnectionCheckCallback(billing, true, activity, sku,
                new PurchaseListener(billing, activity, sku, caller), "", caller).onResult(true);

        assertTrue(finishedResult.isFailure());
        assertNull(finishedPurchase);
        assertNull(billing.getPurchase(sku));
        assertFalse(billing.isFeatureUnlocked());
        assertFalse(App.isPro());
    }

    @Test
    public void recordedUnlockAllPurchaseUnlocksAll() throws Exception {
        // Purchase JSON with only the product id and purchaseState 0, and an empty signature.
        Purchase unlockAll = new Purchase("{\"productId\":\"" + ProductId.IAB_PRODUCT_UNLOCK_ALL.getSku()
                + "\",\"purchaseState\":0}", "");
        IabHelper.recordPurchase(unlockAll);

        startBilling();

        // The helper must hand back the very object recorded, while a product that was not
        // recorded stays null.
        assertSame(unlockAll, billing.getPurchase(ProductId.IAB_PRODUCT_UNLOCK_ALL.getSku()));
        assertNull(billing.getPurchase(ProductId.IAB_PRODUCT_SUNRISE.getSku()));
        assertTrue(billing.isFeatureUnlocked());
        assertTrue(App.isPro());
    }
}
