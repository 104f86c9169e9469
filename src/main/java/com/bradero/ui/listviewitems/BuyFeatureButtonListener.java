/*
 * Handles button taps on a ListViewItemBuyFeature card, and without a network connection only
 * shows a toast. Button 1 spends account points. If the current user's balance covers the
 * product's point cost, it logs an analytics event and asks for confirmation, leaving the answer
 * to UnlockConfirmListener. Otherwise it reports that there are not enough points. Button 2 starts
 * an in-app billing purchase whose result goes to BuyFeaturePurchaseListener.
 */
package com.bradero.ui.listviewitems;

import android.view.View;

import com.alralio.commons.UiHelper;
import com.alralio.serverlib.api.AccountService;
import com.bradero.main.AlertDialogs;
import com.bradero.main.AnalyticsTracker;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.utils.AndroidUtils;

class BuyFeatureButtonListener implements ListViewItemActionListener {

  final ListViewItemBuyFeature buyFeature;

  BuyFeatureButtonListener(ListViewItemBuyFeature listViewItemBuyFeature) {
    buyFeature = listViewItemBuyFeature;
  }

  @Override public void onActionClick(ListItem implementor, View caller, int buttonId) {
    if (!AndroidUtils.isNetworkConnected(buyFeature.context)) {
      UiHelper.showLongToast(buyFeature.context.getString(StringResources.alert_no_internet_connection),
          buyFeature.context);

    } else {
      switch (buttonId) {
        case 1:
          AccountService service = App.getConfig().getServiceFactory().getAccountService();

          // An exact match passes: a balance of 50 against a cost of 50 still opens the dialog and
          // shows 0 remaining points.
          if (service.getCurrentUser().getPointsBalance() >= buyFeature.product.getPointsCost()) {
            ((App)buyFeature.activity.getApplication()).sendEvent(AnalyticsTracker.ALARMPAD_TRACKER, "In-app Billing",
                "Launch unlock flow", "Sku: " + buyFeature.product.getSku());

            // Computed only for the dialog text; nothing in this method deducts the points.
            final int remainingPoints = service.getCurrentUser().getPointsBalance() - buyFeature.product.getPointsCost();
            AlertDialogs.showConfirmDialog(buyFeature.context.getString(StringResources.purchase_confirm_unlock), buyFeature.context
                    .getString(StringResources.purchase_confirm_unlock_description, buyFeature.product.getTitle(buyFeature.context),
                        buyFeature.product.getPointsCost(), remainingPoints), buyFeature.context, new
                    UnlockConfirmListener(this, service));

          } else {
            UiHelper.showLongToast(buyFeature.context.getString
                (StringResources.purchase_not_enough_points), buyFeature.context);
          }
          break;

        // Id 2 matches the buy button added by buildContent. Ids other than 1 and 2 do nothing.
        case 2:
          buyFeature.billing.launchPurchase(buyFeature.product.getSku(), new BuyFeaturePurchaseListener(
              this), "", false);
          break;
      }
    }
  }

  @Override public void onAttach(ListItem implementor, View caller) {
  }

}
