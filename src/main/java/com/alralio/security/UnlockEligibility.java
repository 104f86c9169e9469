/*
 * Decides whether one product is unlocked by checking, in order, a license, an account unlock for
 * the product's sku, and then a Play Store purchase. Each instance keeps the last purchase it was
 * given, so a later call with null can still pass on the strength of that purchase.
 */
package com.alralio.security;

import com.alralio.commons.billing.ProductHolder;
import com.alralio.commons.billing.Purchase;
import com.alralio.commons.billing.ProductId;
import com.alralio.serverlib.api.ServiceFactory;
import com.bradero.main.App;

public class UnlockEligibility extends ProductHolder
{
    private Purchase pendingPurchase;

    public UnlockEligibility(ProductId iabProduct) {
        super(iabProduct);
    }

    public boolean isEligible(Purchase purchase) {
        if(App.isLicensed())
            return true;

        ServiceFactory serviceFactory = App.getConfig().getServiceFactory();
        if(serviceFactory != null
                && serviceFactory.getAccountService().isLoggedIn()
                && serviceFactory.getAccountService().getCurrentUser().hasUnlockedFeature(product.getSku())){
            return true;
        }


        // Outside Play Store installs only the license and account routes count, and a supplied
        // purchase is not stored.
        if(!App.isInstalledFromPlayStore())
            return false;

        if(purchase != null) {
            //If a new purchase is supplied, always overwrite
            pendingPurchase = purchase;

            // State 0 is the only accepted purchase state. For example, a matching sku with state
            // 1 returns false but still replaces the stored purchase.
            if(!product.getSku().equals(purchase.getSku())
                    || purchase.getPurchaseState()!= 0) {

                return false;
            }
        }
        else {
            //Without a new purchase, fall back to the last one that was supplied
            if(pendingPurchase == null
                    ||!product.getSku().equals(pendingPurchase.getSku())
                    || pendingPurchase.getPurchaseState()!= 0)
                return false;
        }

        return true;
    }

    public boolean isProUnlocked() {
        return App.isInstalledFromPlayStore();
    }
}
