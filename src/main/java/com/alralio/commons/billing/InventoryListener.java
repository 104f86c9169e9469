package com.alralio.commons.billing;

import android.util.Log;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

class InventoryListener implements InventoryQueryListener
{
    final BillingHandler owner;

    InventoryListener(BillingHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public void onInventoryQueried(IabResult result, Inventory inventory)
    {
        String LOG_TAG = "AbstractIabActivityHandler";
        Log.d(LOG_TAG, "IabActivityHandler - Query inventory finished.");
        // Have we been disposed of in the meantime? If so, quit.
        if (owner.helper == null)
        {
            return;
        }
        // Is it a failure?
        if (result.isFailure())
        {
            Log.e(LOG_TAG, "IabActivityHandler - " +
                "Failed to query inventory: " + result);
            return;
        }
        Log.d(LOG_TAG, "IabActivityHandler - " +
            "Query inventory was successful.");
        owner.purchases = new HashMap<>();

        for (Map.Entry<String, ProductId> e : owner.skus.entrySet())
        {
            ProductId product = e.getValue();

            Purchase purchase = inventory.getPurchase(product.getSku());

            /*
             * Check to see purchase exists. Check to see if the user already has
             * the item (ie, they've bought it before).
             */
            if (purchase != null && owner.verifyAuthenticity(purchase))
            {
                if (purchase.getPurchaseState() == 0 ||
                    purchase.getPurchaseState() == 2)
                {
                    owner.purchases.put(purchase.getSku(), new Pair<>(product, purchase));
                }
            }
        }

        if (owner.isFeatureUnlocked())
        {
            Log.d(LOG_TAG, "IabActivityHandler - All features unlocked successfully.");
        }

        owner.callback.onSuccess();
    }
}
