/*
 * Hosts the learn-more feature list and is the BillingService its fragments call into. On create
 * it sets the title from the intent extra. On Play Store unlicensed installs it also shows a
 * spinner and sets up billing for every product id; on success the spinner is hidden and the
 * current fragment, if refreshable, reloads. Otherwise the fragment is refreshed at once. Until
 * billing is set up, the BillingService methods answer with null, no-op or not-ready, and the
 * helper is disposed on destroy.
 */
package com.alralio.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.alralio.commons.billing.ActionListener;
import com.alralio.commons.billing.BillingService;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.PurchaseFinishedListener;
import com.alralio.commons.billing.Purchase;
import com.alralio.commons.billing.Refreshable;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.ui.activity.ListItemsActivity;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;

import java.util.ArrayList;
import java.util.EnumSet;

public class LearnMoreActivity extends ListItemsActivity implements BillingService {

    private BillingHelper billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before super.onCreate sets the content
        // view, so this call must stay first.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Falls back to the discover title when the intent has no title_res extra, as with a plain
        // launch.
        setTitle(intent.getIntExtra("title_res", StringResources.learn_more_activity_title_discover));

        if(App.isPlayStoreOnlyUnlicensed(this)) {
            EnumSet productIds = EnumSet.allOf(ProductId.class);

            setProgressBarIndeterminate(true);
            setProgressBarIndeterminateVisibility(true);

            billingHelper = new BillingHelper(this, productIds, new ActionListener() {
                @Override
                public void onSuccess() {
                    LearnMoreActivity.this.setProgressBarIndeterminateVisibility(false);
                    if(currentFragment != null &&  currentFragment instanceof Refreshable) {
                        ((Refreshable)currentFragment).refresh();
                    }
                }

                @Override
                public void onError(Exception ex) {
                    // Setup errors are only reported. The spinner stays visible and billingHelper
                    // stays set, so isReady then depends on the helper's own state.
                    App.reportError("LearnMoreActivity - Error setting up IAB: " + ex.getMessage());
                }
            });
            billingHelper.setUp();
        }
        else {
            ((Refreshable)currentFragment).refresh();
        }

        getSupportActionBar().setElevation(0.0F);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the billing helper claim results from its own purchase flow first. Anything it does
        // not claim, and every result when billing was never set up, goes to the default handling.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if(billingHelper !=null) {
            // Nulling the field after dispose makes the BillingService methods below act as if
            // billing had never been set up.
            billingHelper.dispose();
            billingHelper=null;
        }

        super.onDestroy();
    }

    @Override
    protected ArrayList<ActionButton> getContentActionButtons() {
        return new ArrayList<>();
    }

    @Override
    protected Class<? extends ListItemsFragment> getContentFragmentClass() {
        // Licensed users get the list without purchase entries; everyone else gets the list with
        // billing options.
        return App.isLicensed() ? LearnMoreListFeaturesProFragment.class : LearnMoreListFeaturesFragment.class;
    }

    public static Intent unlockIntent(Context context) {
        Intent intent = new Intent(context, LearnMoreActivity.class);
        intent.putExtra("title_res", StringResources.learn_more_activity_title_unlock);
        return intent;
    }

    public static Intent discoverIntent(Context context) {
        Intent intent = new Intent(context, LearnMoreActivity.class);
        intent.putExtra("title_res", StringResources.learn_more_activity_title_discover);
        return intent;
    }


    @Override
    public Purchase getPurchase(String productSku) {
        return billingHelper != null ? billingHelper.getPurchase(productSku) : null;
    }

    @Override
    public void launchPurchase(String productSku, PurchaseFinishedListener callback, String extraData, boolean recurrent) {
        if(billingHelper != null)
            billingHelper.launchPurchase(this, productSku, callback, extraData, recurrent);
    }

    @Override
    public boolean isReady() {
        return billingHelper != null && billingHelper.isSubscriptionSupported();
    }
}
