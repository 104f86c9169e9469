package com.alralio.commons.billing;

/**
 * Told when the query of the user's purchases ends
 */
public interface InventoryQueryListener
{
    void onInventoryQueried(IabResult result, Inventory inventory);
}
