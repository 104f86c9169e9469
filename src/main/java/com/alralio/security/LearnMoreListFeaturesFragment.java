/*
 * Builds the list of ways a non-licensed user can unlock features, reading purchase state through
 * the host activity's BillingService. The unlock-all offer and its divider appear only once
 * billing is ready, while the buy-pro and invite-friends entries always appear. Per-feature items
 * appear when billing is ready or a verified account is signed in; ad removal appears only with
 * billing. The list is rebuilt by refresh, a result with request code 100, a finished unlock-all
 * purchase, or a verified user update, and a refresh that arrives before attachment is held in
 * pendingLoad until onActivityCreated.
 */
package com.alralio.security;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alralio.commons.UiHelper;
import com.alralio.commons.billing.BillingService;
import com.alralio.commons.billing.IabResult;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.Purchase;
import com.alralio.commons.billing.PurchaseFinishedListener;
import com.alralio.commons.billing.Refreshable;
import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.serverlib.api.UserListener;
import com.alralio.serverlib.model.User;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.listviewitems.DividerListItem;
import com.bradero.ui.listviewitems.HeaderListItem;
import com.bradero.ui.listviewitems.InviteFriendsListViewItem;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.ListViewItemAdRemoval;
import com.bradero.ui.listviewitems.ListViewItemActionListener;
import com.bradero.ui.listviewitems.ListViewItemBuyFeature;
import com.bradero.ui.listviewitems.ListViewItemHeader;
import com.bradero.ui.listviewitems.ListViewItemTitleDescription;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.ui.listviewitems.actionbuttons.MaterialTextActionButton;
import com.bradero.ui.listviewitems.actionbuttons.TextViewActionButton;
import com.bradero.utils.ServiceLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LearnMoreListFeaturesFragment extends ListItemsFragment implements Refreshable {

    /**
     * Set when refresh arrives while the fragment is detached. onActivityCreated clears it and
     * performs the one missed load.
     */
    boolean pendingLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the base class's loadOnCreate flag, so the list is filled through refresh, which
        // the host triggers after billing setup or in its else branch.
        loadOnCreate = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Results with request code 100 rebuild the list whatever the resultCode; other codes go
        // to the base handler.
        if(requestCode==100) {
            loadData(null);
        }
        else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected List<ListItem> createItems(Bundle savedInstanceState) {

        // The host must implement BillingService, as LearnMoreActivity does; any other host throws
        // ClassCastException here.
        final BillingService billingService = (BillingService)getActivity();

        List<ListItem> items = new ArrayList<>();

        ListViewItemHeader header = new ListViewItemHeader(getActivity(), 1, StringResources.learn_more_activity_content_title, StringResources.learn_more_activity_content_description);
        items.add(header);

        // The header itself is never added to items; it serves only as the parent of the entries
        // below it.
        HeaderListItem headerList = new HeaderListItem(getActivity(), 1, getString(StringResources.iab_alarmpad_unlock_all));

        // With billing not ready there is no purchase to check, so the subscribe offer and the
        // "or" divider are left out and buy-pro stands alone under the header.
        if(billingService.isReady()) {

            ProductId productId = ProductId.IAB_PRODUCT_UNLOCK_ALL;
            Purchase purchase = billingService.getPurchase(productId.getSku());
            // Users who are eligible through a license, an account unlock or a valid stored
            // purchase see a white "unlocked" label instead of the subscribe button.
            boolean isUnlocked = new UnlockEligibility(productId).isEligible(purchase);

            ActionButton[] actionButtons = isUnlocked? new ActionButton[] {new TextViewActionButton(Color.WHITE, getString(StringResources.unlocked),-1)}
                    :new ActionButton[]{new MaterialTextActionButton(1, getString(StringResources.subscribe),-1)};

            ListViewItemTitleDescription purchaseLabel = new ListViewItemTitleDescription(getActivity(), 1,
                    StringResources.iab_alarmpad_unlock_all_become_subscriber,
                    StringResources.iab_alarmpad_unlock_all_become_subscriber_description,
                    Arrays.asList(actionButtons));
            purchaseLabel.setParent(headerList);
            purchaseLabel.setListener(new ListViewItemActionListener() {

                @Override
                public void onAttach(ListItem item, View actionView) {

                }

                @Override
                public void onActionClick(ListItem item, View actionView, int buttonIndex) {
                    billingService.launchPurchase(
                            ProductId.IAB_PRODUCT_UNLOCK_ALL.getSku(),
                            new PurchaseFinishedListener() {
                                @Override
                                public void onPurchaseFinished(IabResult result, Purchase info) {

                                    // Ignores results with no purchase or a purchase for another
                                    // sku, leaving the config and the list untouched. For example,
                                    // a result carrying the sunrise sku returns here without
                                    // showing a toast.
                                    if(info == null || !info.getSku().equals(ProductId.IAB_PRODUCT_UNLOCK_ALL.getSku()))
                                        return;

                                    App.getConfig().setProUnlocked(true);
                                    UiHelper.showLongToast(getActivity().getString(StringResources.purchase_thank_you), getActivity());
                                    // Rebuilds the list after the pro flag is set, so the
                                    // unlock-all row is recomputed.
                                    loadData(null);
                                }

                                @Override
                                public void onPurchaseError(Exception ex) {
                                    UiHelper.showLongToast(getString(StringResources.alert_could_not_start_purchase), getActivity());
                                    App.reportThrowable("LearnMoreListFeaturesFragment - " + ex.getMessage(), ex);

                                }
                            },
                            "",
                            true);
                }
            });
            items.add(purchaseLabel);

            DividerListItem orDivider = new DividerListItem(getActivity(), 1, getString(StringResources.or));
            orDivider.setParent(headerList);
            items.add(orDivider);
        }
        ListViewItemTitleDescription buyPro = new ListViewItemTitleDescription(getActivity(), 2, StringResources.menu_buy_pro,
                StringResources.iab_alarmpad_buy_pro_description,
                Arrays.asList((ActionButton)new MaterialTextActionButton(1, getString(StringResources.buy),-1)));
        buyPro.setParent(headerList);
        buyPro.setListener(new ListViewItemActionListener() {
            @Override
            public void onAttach(ListItem item, View actionView) {

            }

            @Override
            public void onActionClick(ListItem item, View actionView, int buttonIndex) {
                ServiceLauncher.openStoreListing(getActivity());
            }
        });
        items.add(buyPro);


        HeaderListItem headerFreeFeatures = new HeaderListItem(getActivity(), 2, getString(StringResources.iab_alarmpad_get_features_free));

        InviteFriendsListViewItem inviteFriends = InviteFriendsListViewItem.create(getActivity(), this, 3, headerFreeFeatures, new UserListener() {
            @Override
            public void onUserUpdated(User user) {
                // Only a verified email triggers a rebuild, matching the account check further
                // down. The activity check skips rebuilding a detached fragment.
                if(user == null || !user.isEmailVerified() || getActivity() == null)
                    return;

                loadData(null);
            }
        });
        items.add(inviteFriends);

        ServiceFactory serviceFactory = App.getConfig().getServiceFactory();
        boolean isIabSetUp = billingService.isReady();
        boolean hasConnectedAccount = false;
        if(serviceFactory != null)
        {
            // An account unlock needs both a signed-in user and a verified email. With no service
            // factory, the account route stays off.
            hasConnectedAccount = serviceFactory.getAccountService().isLoggedIn()
                    && serviceFactory.getAccountService().getCurrentUser().isEmailVerified();
        }

        // Either unlock route shows this section. Each item then shows only the buttons for the
        // routes that exist: buy when billing is ready, unlock when an account qualifies.
        if (isIabSetUp || hasConnectedAccount) {
            HeaderListItem headerIabFeatures = new HeaderListItem(getActivity(), 3, getString(StringResources.iab_alarmpad_get_features_individually));

            ProductId [] productIds = {
                    ProductId.IAB_PRODUCT_RINGTONE_OPTION_EXCLUSIVE_PACK_01,
                    ProductId.IAB_PRODUCT_RINGTONE_OPTION_PLAYLIST,
                    ProductId.IAB_PRODUCT_DISMISS_OPTION_NFC_TAG,
                    ProductId.IAB_PRODUCT_SUNRISE,
                    ProductId.IAB_PRODUCT_SERVER_SYNCHRONIZATION
            };

            // Each feature item takes the next id, counting up from 6 in the order of productIds.
            int i=6;
            for(ProductId productId :productIds){
                UnlockEligibility unlockEligibility = new UnlockEligibility(productId);
                ListViewItemBuyFeature listViewItemIabProduct = new ListViewItemBuyFeature(getActivity(), i++, unlockEligibility, billingService);
                listViewItemIabProduct.setParent(headerIabFeatures);
                listViewItemIabProduct.setTileStyle();
                listViewItemIabProduct.setShowBuyButton(isIabSetUp);
                listViewItemIabProduct.setShowUnlockButton(hasConnectedAccount);
                items.add(listViewItemIabProduct);
            }
        }

        // Billing readiness gates this whole block, so setShowBuyButton always receives true here.
        if(isIabSetUp) {
            HeaderListItem headerOthers = new HeaderListItem(getActivity(), 4, getString(StringResources.iab_alarmpad_ad_removal));

            ListViewItemAdRemoval listViewItemAdRemoval = new ListViewItemAdRemoval(getActivity(), 10, billingService);
            listViewItemAdRemoval.setParent(headerOthers);
            listViewItemAdRemoval.setTileStyle();
            listViewItemAdRemoval.setShowTitle(false);
            listViewItemAdRemoval.setShowBuyButton(isIabSetUp);
            listViewItemAdRemoval.setShowUnlockButton(hasConnectedAccount);
            items.add(listViewItemAdRemoval);
        }

        return items;
    }


    @Override
    public void refresh() {
        // A detached fragment has no activity to cast in createItems and cannot resolve strings,
        // so the load waits for onActivityCreated.
        if(getActivity() == null) {
            pendingLoad = true;
        }
        else {
            loadData(null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(pendingLoad) {
            pendingLoad = false;
            loadData(null);
        }
    }
}
