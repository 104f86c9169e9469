package com.alralio.commons.billing;

/**
 * Told when a purchase flow ends: the purchase is null unless the product was bought
 */
public interface PurchaseFinishedListener
{
    void onPurchaseFinished(IabResult result, Purchase purchase);

    void onPurchaseError(Exception e);
}
