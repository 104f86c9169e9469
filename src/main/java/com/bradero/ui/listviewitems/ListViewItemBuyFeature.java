/*
 * A card offering one feature product, described by the UnlockEligibility passed in. Each build
 * shows the title and description. It then shows either an unlocked label, when the stored
 * purchase makes the user eligible, or up to two actions: unlock with points (id 1) and buy (id
 * 2), each gated by a flag. BuyFeatureButtonListener handles the taps. Its purchase, confirm and
 * result listeners rebind this card once the feature is obtained.
 */
package com.bradero.ui.listviewitems;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alralio.commons.billing.BillingService;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.ui.widget.MaterialTextView;
import com.alralio.commons.ui.widget.TextStyle;
import com.alralio.security.UnlockEligibility;
import com.bradero.main.LayoutIds;
import com.bradero.main.StringResources;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.ui.listviewitems.actionbuttons.MaterialTextActionButton;
import com.bradero.ui.listviewitems.actionbuttons.TextViewActionButton;

import java.util.ArrayList;

public class ListViewItemBuyFeature extends ListViewItemMaterialBase {

    private final UnlockEligibility licenseChecker;
    final ProductId product;
    final BillingService billing;
    private boolean showTitle = true;
    private boolean showBuyButton = false;
    private boolean showUnlockButton = false;
    Activity activity;

    public ListViewItemBuyFeature(Activity activity, long id, UnlockEligibility
            licenseChecker, BillingService billing) {
        super(activity, id, new ArrayList<ActionButton>());
        this.activity = activity;
        this.licenseChecker = licenseChecker;
        // The product is taken from the checker, so the eligibility test and the purchase flow
        // always use the same SKU.
        product = licenseChecker.getProduct();
        this.billing = billing;
        // listener3 is set by a field initializer, which runs before this constructor body, so it
        // is non-null here.
        setListener(listener3);
    }

    ListViewItemActionListener listener3 = new BuyFeatureButtonListener(this);

    @SuppressLint("InflateParams")
    @Override
    public View buildContent(LayoutInflater inflater, View convertView,
            View parent) {
        ViewGroup itemLayout = (ViewGroup) inflater.inflate(
                LayoutIds.custom_view_title_description, null);

        MaterialTextView tv = (MaterialTextView) itemLayout
                .findViewById(android.R.id.text1);
        // title is set even when the heading is hidden, so getTitle still returns it.
        title = product.getTitle(context);
        if (showTitle) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(getTitle());
            tv.setTextStyle(TextStyle.SUBHEAD);
        } else {
            tv.setVisibility(View.GONE);
        }

        tv = (MaterialTextView) itemLayout.findViewById(android.R.id.text2);
        tv.setTextStyle(TextStyle.BODY_1);
        tv.setText(product.getDescription(context));

        actionButtons.clear();

        // Eligibility here depends only on the checker and the stored purchase for this SKU;
        // premium status is not consulted.
        if (licenseChecker.isEligible(billing
                .getPurchase(product.getSku()))) {
            actionButtons.add(new TextViewActionButton(
                    -1,
                    context.getString(StringResources.unlocked),
                    -1));

        } else {
            // The unlock button needs both the flag and a positive point cost, so a product
            // costing 0 points never offers it. The cost is formatted into its label.
            if (showUnlockButton && product.getPointsCost() > 0) {
                actionButtons.add(new MaterialTextActionButton(
                        1,
                        context.getString(StringResources.action_unlock,
                                product.getPointsCost()), -1));
            }

            // With neither flag set, a card that is not eligible shows no buttons.
            if (showBuyButton) {
                actionButtons.add(new MaterialTextActionButton(
                        2,
                        context.getString(StringResources.buy),
                        -1));
            }
        }

        return itemLayout;
    }

    /**
     * Read only in buildContent, so the change shows on the next build or bind.
     */
    public void setShowBuyButton(boolean show) {
        showBuyButton = show;
    }

    /**
     * Also read only in buildContent, and ignored for products with no point cost.
     */
    public void setShowUnlockButton(boolean show) {
        showUnlockButton = show;
    }
}
