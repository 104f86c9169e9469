/*
 * Receives the outcome of the ad-removal purchase started by AdRemovalButtonListener, and reaches
 * the card's product, context and view through that listener's adRemoval field. A finished
 * purchase with the matching SKU stores the ad-removal preference, rebuilds the card and thanks
 * the user. An error shows a toast and reports the exception.
 */
package com.bradero.ui.listviewitems;

import com.alralio.commons.UiHelper;
import com.alralio.commons.billing.IabResult;
import com.alralio.commons.billing.Purchase;
import com.alralio.commons.billing.PurchaseFinishedListener;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.utils.AndroidUtils;

class AdRemovalPurchaseListener implements PurchaseFinishedListener {

  final AdRemovalButtonListener buttonListener;

  AdRemovalPurchaseListener(AdRemovalButtonListener buttonListener){
    this.buttonListener = buttonListener;
  }

  @Override public void onPurchaseFinished(IabResult result, Purchase info) {
    // A null purchase, or one for another SKU, is ignored: no preference is written and the card
    // is left as it was.
    if (info != null && info.getSku().equals(buttonListener.adRemoval.product.getSku())) {
      AndroidUtils.putBooleanPrefNow("pref_ad_removal", true);
      // Passing null makes bindView use its stored inflater or one made from the context. The
      // rebuild runs buildContent again, which picks the buttons anew.
      buttonListener.adRemoval.bindView(null);
      UiHelper.showLongToast(buttonListener.adRemoval.context.getString(StringResources.purchase_thank_you),
          buttonListener.adRemoval.context);
    }
  }

  @Override public void onPurchaseError(Exception e) {
    UiHelper.showLongToast(buttonListener.adRemoval.getString2(StringResources.alert_could_not_start_purchase),
        buttonListener.adRemoval.getContext());
    App.reportThrowable("ListViewItemMaterialCardAdRemoval - " + e.getMessage(), e);
  }
}
