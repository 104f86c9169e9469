/*
 * Handles taps on the ad-removal card's buttons. With no network connection it only shows a toast.
 * Otherwise button id 2 starts an in-app purchase of the card's product, and an
 * AdRemovalPurchaseListener that points back here receives the result.
 */
package com.bradero.ui.listviewitems;

import android.view.View;

import com.alralio.commons.UiHelper;
import com.bradero.main.StringResources;
import com.bradero.utils.AndroidUtils;

class AdRemovalButtonListener implements ListViewItemActionListener {

  final ListViewItemAdRemoval adRemoval;

  AdRemovalButtonListener(ListViewItemAdRemoval listener){
    this.adRemoval = listener;
  }

  @Override public void onActionClick(ListItem implementor, View caller, int buttonId) {
    if (!AndroidUtils.isNetworkConnected(adRemoval.context)) {
      UiHelper.showLongToast(adRemoval.context.getString(StringResources.alert_no_internet_connection),
          adRemoval.context);

    } else {
      switch (buttonId) {

        // Id 2 is the buy button that ListViewItemAdRemoval adds. Any other id falls through and
        // does nothing.
        case 2:
          adRemoval.billing.launchPurchase(adRemoval.product.getSku(), new AdRemovalPurchaseListener
              (AdRemovalButtonListener.this), "", false);
          break;
      }
    }
  }

  @Override public void onAttach(ListItem implementor, View caller) {
  }
}
