/*
 * Reacts to the points-unlock confirmation dialog. Only the positive button acts: it shows the
 * progress spinner and sends the product's SKU and point cost to the account service.
 * UnlockResultListener handles the user update that follows.
 */
package com.bradero.ui.listviewitems;

import android.content.DialogInterface;

import com.alralio.serverlib.api.AccountService;

class UnlockConfirmListener implements DialogInterface.OnClickListener {

  final BuyFeatureButtonListener buyFeatureListener;
  final AccountService accountService;

  UnlockConfirmListener(BuyFeatureButtonListener listener, AccountService service) {
    buyFeatureListener = listener;
    accountService = service;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      buyFeatureListener.buyFeature.activity.setProgressBarIndeterminateVisibility(true);

      accountService.fetchUsers(buyFeatureListener.buyFeature.product.getSku(), buyFeatureListener.buyFeature.product
          .getPointsCost(), new UnlockResultListener(this));

    }
  }
}
