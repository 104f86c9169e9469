package com.alralio.commons.billing;

/**
 * Interface for a billing service
 */
public interface BillingService
{
    /** Whether the billing is ready for interaction */
    boolean isReady();

    /** Launches a purchase for the given SKU */
    void launchPurchase(String sku, PurchaseFinishedListener purchaseListener, String localeCountry, boolean subscribe);

    Purchase getPurchase(String sku);
}
