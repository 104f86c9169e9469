package com.bradero.main;

import com.alralio.commons.billing.ActionListener;
import com.bradero.utils.AndroidUtils;

class RuleListActivity$6 implements ActionListener {
    final RuleListActivity activity;

    RuleListActivity$6(RuleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Stores both entitlements immediately once setup succeeds, and pauses the banner at once
        // if ad removal is owned.
        boolean adsRemoved =
                this.activity.adRemovalProduct.isEligible(this.activity.iabHelper.getPurchase(
                        this.activity.adRemovalProduct.getProduct().getSku()));
        AndroidUtils.putBooleanPrefNow("pref_ad_removal", adsRemoved);
        if (adsRemoved) {
            this.activity.adManager.pause();
        }

        AndroidUtils.putBooleanPrefNow("pref_server_sync",
                this.activity.serverSyncProduct.isEligible(this.activity.iabHelper.getPurchase(
                        this.activity.serverSyncProduct.getProduct().getSku())));

        if (this.activity.loggedUserFragment != null) {
            this.activity.loggedUserFragment.refresh();
        }
    }

    @Override
    public void onError(Exception e) {
        App.reportError("RuleListActivity - Error setting up IAB: " + e.getMessage());
    }
}
