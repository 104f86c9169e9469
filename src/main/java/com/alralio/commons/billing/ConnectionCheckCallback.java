package com.alralio.commons.billing;

import android.accounts.NetworkErrorException;
import android.app.Activity;

import com.alralio.commons.Callback;

class ConnectionCheckCallback implements Callback<Boolean>
{
    private final boolean subscribe;
    private final BillingHandler owner;
    private final Activity activity;
    private final String sku;
    private final PurchaseFinishedListener listener;
    private final String payload;
    private final PurchaseFinishedListener errorListener;

    ConnectionCheckCallback(BillingHandler owner, boolean subscribe, Activity activity, String sku,
        PurchaseFinishedListener listener, String payload, PurchaseFinishedListener errorListener)
    {
        this.owner = owner;
        this.subscribe = subscribe;
        this.activity = activity;
        this.sku = sku;
        this.listener = listener;
        this.payload = payload;
        this.errorListener = errorListener;
    }

    @Override
    public void onResult(Boolean connectedToNetwork)
    {
        if (connectedToNetwork)
        {
            if (subscribe)
            {
                owner.helper.launchSubscriptionPurchaseFlow(activity, sku, owner.getRequestCode(), listener, payload);
            }
            else
            {
                owner.helper.launchPurchaseFlow(activity, sku, owner.getRequestCode(), listener, payload);
            }
        }
        else
        {
            errorListener.onPurchaseError(new NetworkErrorException("No Internet access"));
        }
    }
}
