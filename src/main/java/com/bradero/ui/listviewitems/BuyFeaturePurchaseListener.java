/*
 * Receives the result of an in-app purchase started by BuyFeatureButtonListener's buy button. When
 * the purchase matches the card's product, it rebuilds the card and thanks the user. For the
 * server-synchronization product it first turns on the matching preference. Errors show a toast
 * and are reported, prefixed with the card's class name.
 */
package com.bradero.ui.listviewitems;

import com.alralio.commons.UiHelper;
import com.alralio.commons.billing.IabResult;
import com.alralio.commons.billing.ProductId;
import com.alralio.commons.billing.Purchase;
import com.alralio.commons.billing.PurchaseFinishedListener;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.utils.AndroidUtils;

class BuyFeaturePurchaseListener implements PurchaseFinishedListener {

  final BuyFeatureButtonListener buyFeatureListener;

  BuyFeaturePurchaseListener(BuyFeatureButtonListener listener) {
    buyFeatureListener = listener;
  }

  @Override public void onPurchaseFinished(IabResult result, Purchase info) {
    if (info != null && info.getSku().equals(buyFeatureListener.buyFeature.product.getSku())) {
      // Only the server-synchronization product has a preference switched here; every other
      // feature SKU writes none.
      if (ProductId.IAB_PRODUCT_SERVER_SYNCHRONIZATION.getSku().equals(buyFeatureListener.buyFeature.product.getSku())) {
        AndroidUtils.putBooleanPrefNow("pref_server_sync", true);
      }

      // Rebinding runs buildContent again, so the offered actions are replaced by whatever it now
      // chooses.
      buyFeatureListener.buyFeature.bindView(null);
      UiHelper.showLongToast(buyFeatureListener.buyFeature.context.getString(StringResources.purchase_thank_you),
          buyFeatureListener.buyFeature.context);
    }
  }

  @Override public void onPurchaseError(Exception e) {
    UiHelper.showLongToast(buyFeatureListener.buyFeature.getString2(StringResources.alert_could_not_start_purchase),
        buyFeatureListener.buyFeature.getContext());
    App.reportThrowable("ListViewItemMaterialCardBuyFeature - " + e.getMessage(), e);
  }
}
