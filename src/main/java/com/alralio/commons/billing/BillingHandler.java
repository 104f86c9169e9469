package com.alralio.commons.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import com.alralio.commons.compat.DeviceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Abstract implementation of a generic in-app billing handler
 */
public abstract class BillingHandler
{
    protected ActionListener callback;
    protected Context context;
    protected Map<String, Pair<ProductId, Purchase>> purchases;
    protected IabHelper helper;
    protected final Map<String, ProductId> skus;

    /**
     * Instantiate the billing handler
     * @param skuToHandleSparseArray - set of products to check against for purchases
     * @param context - context from which the handler is called
     * @param callback - the callback to invoke in various events
     */
    public BillingHandler(Context context, Set<ProductId> skuToHandleSparseArray, ActionListener callback)
    {
        this.context = context;

        skus = new HashMap<>();

        for (ProductId p : skuToHandleSparseArray)
        {
            skus.put(p.getSku(), p);
        }

        this.callback = callback;
    }

    public void setUp()
    {
        helper = new IabHelper(context, getPublicKey());
        helper.setCheckSubscriptions(shouldCheckSubscriptions());
        helper.startSetup(new SetupListener(this));
    }

    public void launchPurchase
    (final Activity activity, final String sku, final PurchaseFinishedListener listener,
        final String payload, boolean subscribe)
    {
        launchPurchaseFlow(activity, sku);

        final PurchaseFinishedListener purchaseListener = new PurchaseListener(this, activity, sku, listener);

        try
        {
            DeviceUtils.checkInternetAsync(context,
                new ConnectionCheckCallback(this, subscribe, activity, sku, purchaseListener,
                    payload, listener));
        }
        catch (PurchaseRequestException e)
        {
            listener.onPurchaseError(e);
        }
    }

    boolean isPurchaseValid(IabResult result, Purchase purchase)
    {
        String LOG_TAG = "AbstractIabActivityHandler";

        // Have we been disposed of in the meantime? If so, quit.
        if (helper == null)
        {
            return false;
        }
        if (result.isFailure())
        {
            Log.e(LOG_TAG, "IabActivityHandler - Error purchasing: " + result);
            return false;
        }
        if (!verifyAuthenticity(purchase))
        {
            Log.e(LOG_TAG, "IabActivityHandler - Error purchasing. Authenticity verification failed.");
            return false;
        }
        return true;
    }

    /**
     * Passes an activity result on to the helper
     * @param requestCode - the request code
     * @param resultCode - the result code
     * @param data - the data
     * @return true if handled, false otherwise
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        return helper != null && helper.handleActivityResult(requestCode, resultCode, data);
    }

    protected abstract void launchPurchaseFlow(Activity activity, String sku);
    protected abstract void launchSubscriptionFlow(Activity activity, String sku);
    protected abstract boolean shouldCheckSubscriptions();
    protected abstract String getPublicKey();
    protected abstract int getRequestCode();

    InventoryQueryListener queryListener = new InventoryListener(this);

    boolean verifyAuthenticity(Purchase purchase)
    {
        String developerPayload = purchase.getDeveloperPayload();
        // The developer payload is read but not verified; every purchase is accepted.

         return true;
    }

    /**
     * Returns a specific purchase
     * @param sku - the SKU for which to return the purchase, if exists
     * @return the purchase if exists, null otherwise
     */
    public Purchase getPurchase(String sku)
    {
        Pair<ProductId, Purchase> purchase;

        if (purchases == null) return null;

        purchase = purchases.get(sku);

        return purchase == null ? null : purchase.second;
    }

    /**
     * Check whether all of the features have been unlocked
     * @return true if all features are unlocked, false otherwise
     */
    public abstract boolean isFeatureUnlocked();

    /**
     * Dispose of the helper
     */
    public void dispose()
    {
        helper.dispose();
        helper = null;
        context = null;
    }

    /**
     * Check whether subscriptions are supported
     * @return true if supported, false otherwise
     */
    public boolean isSubscriptionSupported()
    {
        return helper != null && helper.subscriptionsSupported();
    }

    public boolean isIdle()
    {
        return helper == null || helper.isIdle();
    }
}
