/*
 * Adapts the shared billing handler to this app. Features count as unlocked when UnlockEligibility
 * accepts the unlock-all product, and an accepted result is also written to the app config as a
 * pro unlock. Subscription checks are switched off, activity results are tagged with request code
 * 5, and each launch hook sends an analytics event that carries the sku.
 */
package com.alralio.security;

import android.app.Activity;
import android.content.Context;

import com.alralio.commons.billing.ActionListener;
import com.alralio.commons.billing.BillingHandler;
import com.alralio.commons.billing.ProductId;
import com.bradero.main.AnalyticsTracker;
import com.bradero.main.App;

import java.util.Set;

public class BillingHelper  extends BillingHandler
{
    public BillingHelper(Context context, Set<ProductId> products, ActionListener listener) {
        super(context, products, listener);
    }

    @Override
    public boolean isFeatureUnlocked() {
        UnlockEligibility unlockEligibility = new UnlockEligibility(ProductId.IAB_PRODUCT_UNLOCK_ALL);
        boolean isEligible = unlockEligibility.isEligible(getPurchase(ProductId.IAB_PRODUCT_UNLOCK_ALL.getSku()));
        if(isEligible) {
            App.getConfig().setProUnlocked(true);
        }
        return isEligible;
    }

    @Override
    protected boolean shouldCheckSubscriptions() {
        return false;
    }

    @Override
    protected String getPublicKey() {
        return "BASE64_ENCODED_PUBLIC_KEY_PLACEHOLDER";
    }

    @Override
    protected int getRequestCode() {
        return 5;
    }

    @Override
    protected void launchPurchaseFlow(Activity activity, String sku) {
        ((App)activity.getApplication()).sendEvent(AnalyticsTracker.ALARMPAD_TRACKER, "In-app Billing", "Launch purchase flow", "Sku: " + sku);
    }

    @Override
    protected void launchSubscriptionFlow(Activity activity, String sku) {
        ((App)activity.getApplication()).sendEvent(AnalyticsTracker.ALARMPAD_TRACKER, "In-app Billing", "Purchase completed", "Sku: " + sku);
    }
}
