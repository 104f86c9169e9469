/*
 * Handles the user update that follows a points-unlock request. It always hides the spinner, then
 * checks whether the returned user has the product's SKU unlocked. If so, it logs an analytics
 * event, shows a success toast naming the product and rebinds the card so its buttons change.
 * Otherwise it shows an error dialog naming the product. Every object it needs is reached through
 * the confirm listener's chain to the card.
 */
package com.bradero.ui.listviewitems;

import com.alralio.commons.UiHelper;
import com.alralio.serverlib.api.UserListener;
import com.alralio.serverlib.model.User;
import com.bradero.main.AlertDialogs;
import com.bradero.main.AnalyticsTracker;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.utils.AndroidUtils;

class UnlockResultListener implements UserListener {

  final UnlockConfirmListener confirmListener;

  UnlockResultListener(UnlockConfirmListener unlockConfirmListener) {
    confirmListener = unlockConfirmListener;
  }

  @Override public void onUserUpdated(User user) {
    confirmListener.buyFeatureListener.buyFeature.activity.setProgressBarIndeterminateVisibility(false);

    // Success is judged from the user object the service returns, not from the request that was
    // sent.
    if (user.hasUnlockedFeature(confirmListener.buyFeatureListener.buyFeature.product.getSku())) {
      ((App)confirmListener.buyFeatureListener.buyFeature.activity.getApplication()).sendEvent(
          AnalyticsTracker.ALARMPAD_TRACKER, "In-app Billing", "Unlock completed", "Sku: " + confirmListener
              .buyFeatureListener.buyFeature.product.getSku());

      UiHelper.showLongToast(confirmListener.buyFeatureListener.buyFeature
          .context.getString(StringResources.purchase_unlock_success,
          confirmListener.buyFeatureListener.buyFeature.product.getTitle(confirmListener.buyFeatureListener.buyFeature.context)),
          confirmListener.buyFeatureListener.buyFeature.context);
      // re-bind the list view item
      confirmListener.buyFeatureListener.buyFeature.bindView(null);

    } else {
      // On failure the card is not rebound, so it keeps offering the same actions.
      AlertDialogs.showErrorDialog(
          AndroidUtils.getFormattedErrorMessage(confirmListener.buyFeatureListener.buyFeature.context, StringResources
              .purchase_unlock_failure,
              confirmListener.buyFeatureListener.buyFeature.product.getTitle(confirmListener.buyFeatureListener.buyFeature.context)),
          confirmListener.buyFeatureListener.buyFeature.context);
    }
  }
}
