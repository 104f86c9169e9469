/*
 * Base for wizard item fragments that sit on a wizard page and can be locked behind an in-app
 * purchase. newInstance stores the page key and item key as arguments. onCreate resolves the page
 * through the activity's PageFragmentCallbacks and the item as that page's extra. Subclasses build
 * a hidden locked-product panel with createView, then call showLockedProduct or hideLockedProduct
 * to reveal or collapse it, and use isReady to check that the activity and item are both present.
 * Activity results are passed in through setActivityResult and kept in fields for subclasses.
 */
package com.bradero.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralio.commons.billing.BillingService;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.PurchaseFinishedListener;
import com.alralio.commons.ui.fragments.wizards.PageFragmentCallbacks;
import com.alralio.commons.ui.base.WizardStep;
import com.alralio.security.LearnMoreActivity;
import com.bradero.main.App;
import com.bradero.main.ColorResources;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.ui.ExpandCollapseAnimation;
import com.bradero.ui.fragments.pages.CustomOptionsWizardFragment;
import com.bradero.ui.widgets.MaterialTextButton;
import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.WizardItem;

import de.greenrobot.event.EventBus;

public abstract class AbstractWizardItemFragment extends Fragment {

    public static AbstractWizardItemFragment newInstance(String key, String itemKey, Class<? extends AbstractWizardItemFragment> fragmentClass) {
        // Returns null, not a fallback fragment, when the class cannot be instantiated, so callers
        // must check the result.
        AbstractWizardItemFragment instance = null;
        try {
            instance = fragmentClass.newInstance();
            Bundle params = new Bundle();
            params.putString("key", key);
            params.putString("item_key", itemKey);
            instance.setArguments(params);
        } catch (Exception e) {
            App.log("AbstractActionFragment - Error: Could not instantiate " + fragmentClass.getName() + ". Using GenericMessage.", LogType.LOG_TYPE_E);
        }
        return instance;
    }

    protected PageFragmentCallbacks wizardCallback;
    protected Intent resultIntent;
    private View container;
    private ViewGroup contentLayout;
    private TextView lockedMessage;
    protected MaterialTextButton buyButton;
    protected String key;
    protected String itemKey;
    protected WizardStep dataSource;
    protected WizardItem item;
    protected CustomOptionsWizardFragment customOptions;
    /**
     * Cleared in onCreate when the page key matches no page; item then stays null too.
     */
    private boolean itemFound = true;
    private boolean eventBusRegistered = false;
    protected BillingService iabCallback;
    protected int resultCode;
    protected int requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // extract params
        Bundle params = getArguments();
        key = params.getString("key");
        itemKey = params.getString("item_key");
        // wizardCallback comes from onAttach, which the framework runs before onCreate.
        dataSource = wizardCallback.getPage(key);
        if (dataSource == null)
            itemFound = false;
        else
            item = (WizardItem) dataSource.getExtra(itemKey);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart() and onStop() check the same flag, so the two EventBus calls stay paired.
        if (eventBusRegistered)
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        if (eventBusRegistered)
            EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Only stores the values and refreshes no view, so subclasses read them later.
     */
    public void setActivityResult(int resultCode, int requestCode, Intent data) {
        this.resultCode = resultCode;
        this.requestCode = requestCode;
        this.resultIntent = data;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof PageFragmentCallbacks))
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        // The activity must implement both interfaces; the first one missing raises
        // ClassCastException and the fields below stay unset.
        if (!(activity instanceof BillingService))
            throw new ClassCastException("Activity must implement IabActivityCallbacks");


        iabCallback = (BillingService) activity;
        wizardCallback = (PageFragmentCallbacks) activity;

        // customOptions stays null unless getParentFragment() is a CustomOptionsWizardFragment.
        if (getParentFragment() instanceof CustomOptionsWizardFragment)
            customOptions = (CustomOptionsWizardFragment) getParentFragment();
    }

    /**
     * Builds a vertical panel holding the locked message and a row with a learn-more button and a
     * buy button, and starts it GONE. The container passed in is kept for measuring in
     * showLockedProduct, so this must run before either the show or the hide method. The buy
     * button has no click listener until showLockedProduct sets one.
     */
    @SuppressLint("ResourceAsColor")
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        this.container = container;
        contentLayout = ViewFactory.createVerticalLayout(inflater, container);
        ViewFactory.setPaddingDp(getActivity(), contentLayout, 8, 8, 8, 0);
        lockedMessage = ViewFactory.createTextView(getActivity(), "");
        contentLayout.addView(lockedMessage);
        ViewGroup buttonLayout = ViewFactory.createHorizontalLayout(inflater, contentLayout);
        ViewFactory.setLayoutMargins(getActivity(), buttonLayout, 4, 0, 0, 0, 5);
        contentLayout.addView(buttonLayout);
        MaterialTextButton learnMore = new MaterialTextButton(getActivity());
        learnMore.setText(getString(StringResources.learn_more));
        learnMore.setPrimaryColor(ColorResources.material_button_color_normal);
        learnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LearnMoreActivity.unlockIntent(getActivity()));
            }
        });

        buttonLayout.addView(learnMore);
        buyButton = new MaterialTextButton(getActivity());
        buyButton.setText(getString(StringResources.buy));
        buttonLayout.addView(buyButton);
        contentLayout.setVisibility(View.GONE);
        return contentLayout;
    }

    /**
     * Displays the locked product message with a button to buy the given product
     */
    protected void showLockedProduct(final ProductId product, final PurchaseFinishedListener purchaseCallback) {
        // Each call replaces the buy button's listener, so the last product shown is the one that
        // gets purchased.
        lockedMessage.setText(getString(StringResources.locked_product_description, product.getTitle(getActivity())));

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BillingService) getActivity()).launchPurchase(product.getSku(), purchaseCallback, "", false);
            }
        });

        // The expand animation starts only when the panel is hidden; if it is already visible,
        // only the text and the buy action change. The panel is measured against the kept
        // container's current size before animating.
        if (contentLayout.getVisibility() == View.GONE) {
            contentLayout.measure(container.getWidth(), container.getHeight());
            final ExpandCollapseAnimation anim = new ExpandCollapseAnimation(contentLayout, 0, 0);
            lockedMessage.startAnimation(anim);
        }
    }

    protected void hideLockedProduct() {
        // The null check lets this run before createView has built the panel. A panel that is GONE
        // is left as it is.
        if (contentLayout != null && contentLayout.getVisibility() == View.VISIBLE) {
            final ExpandCollapseAnimation anim = new ExpandCollapseAnimation(contentLayout, 1, 0);
            lockedMessage.startAnimation(anim);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        wizardCallback = null;
        iabCallback = null;
        customOptions = null;
    }

    /**
     * Returns whether the fragment is attached to an activity and its wizard item was found.
     *
     * @return true if the wizard item exists
     */
    protected boolean isReady() {
        // Returns false after onDetach, and also when the page exists but has no extra under the
        // item key.
        return getActivity() != null && item != null && itemFound;
    }
}
