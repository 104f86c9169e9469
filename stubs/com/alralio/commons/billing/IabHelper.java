// Stand-in for IabHelper, the client of the Play Store's in-app billing service (Google Play Billing is not
// served here): setup succeeds, subscriptions count as supported, every product is reported unpaid and every
// purchase flow ends at once unpaid. Only a test's own call (recordPurchase) puts a purchase on record.
// As with the real service binding, the setup result comes later on the main thread, not inside startSetup.
package com.alralio.commons.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {

    private static final List<Purchase> recorded = new ArrayList<>();

    private boolean setupDone = false;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the store holds this purchase from now on. */
    public static void recordPurchase(Purchase purchase) {
        recorded.add(purchase);
    }

    /** For tests only: the store holds no purchase. */
    public static void clearPurchases() {
        recorded.clear();
    }

    public void setCheckSubscriptions(boolean checkSubscriptions) {
    }

    public void startSetup(final SetupFinishedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setupDone = true;
                listener.onSetupFinished(new IabResult(0, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(InventoryQueryListener listener) {
        Inventory inventory = new Inventory();
        for (Purchase p : recorded) {
            inventory.addPurchase(p);
        }
        listener.onInventoryQueried(new IabResult(0, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            PurchaseFinishedListener listener, String extraData) {
        listener.onPurchaseFinished(new IabResult(1, "User canceled."), null);
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode,
            PurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(activity, sku, requestCode, listener, extraData);
    }

    /** No purchase activity is ever started, so no result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean subscriptionsSupported() {
        return setupDone;
    }

    public boolean isIdle() {
        return true;
    }

    public void dispose() {
        setupDone = false;
    }
}
