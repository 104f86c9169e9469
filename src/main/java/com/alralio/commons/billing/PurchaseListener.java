package com.alralio.commons.billing;

import android.app.Activity;
import android.util.Log;
import android.util.Pair;

class PurchaseListener implements PurchaseFinishedListener
{
    final String sku;
    final PurchaseFinishedListener callback;
    final Activity activity;
    final BillingHandler owner;

    PurchaseListener(BillingHandler owner, Activity activity, String sku, PurchaseFinishedListener callback)
    {
        this.owner = owner;
        this.activity = activity;
        this.sku = sku;
        this.callback = callback;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase purchase)
    {
        String LOG_TAG = "AbstractIabActivityHandler";

        Log.i(LOG_TAG, "IabActivityHandler - Purchase finished: " + result + ", purchase: " + purchase);
        if (activity == null || !owner.isPurchaseValid(result, purchase))
        {
            Log.e(LOG_TAG, "IabActivityHandler - Error validating purchase");
            callback.onPurchaseFinished(result, null);
            return;
        }
        Log.i(LOG_TAG, "IabActivityHandler - Purchase successful.");
        owner.launchSubscriptionFlow(activity, sku);

        ProductId activityPurchase = owner.skus.get(purchase.getSku());

        owner.purchases.put(purchase.getSku(), new Pair<>(activityPurchase, purchase));
        callback.onPurchaseFinished(result, purchase);
    }

    @Override
    public void onPurchaseError(Exception e)
    {
        callback.onPurchaseError(e);
    }
}
