/*
 * Handles the buttons of the invite-friends card, and with no network only shows a toast.
 * Otherwise id 1 starts login, id 2 shares the app with the card's referral code, and id 3
 * refreshes the account. The refresh shows a progress spinner, disables the tapped view and
 * registers an InviteRefreshListener that undoes both.
 */
package com.bradero.ui.listviewitems;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alralio.commons.UiHelper;
import com.alralio.serverlib.api.UserListener;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ServiceLauncher;

final class InviteActionListener implements ListViewItemActionListener {

  final Activity activity;
  final Fragment fragment;
  final InviteFriendsListViewItem listViewItem;
  final UserListener userListener;

  InviteActionListener(Activity activity, Fragment fragment,
      InviteFriendsListViewItem listViewItem, UserListener userListener){
    this.activity = activity;
    this.fragment = fragment;
    this.listViewItem = listViewItem;
    this.userListener = userListener;
  }

  @Override public void onActionClick(ListItem implementor, View caller, int buttonId) {
    if (!AndroidUtils.isNetworkConnected(activity)) {
      UiHelper.showLongToast(activity.getString(StringResources.alert_no_internet_connection),
          activity);

    } else {
      switch (buttonId) {

        case 1:
          // fragment may be null, since create passes on whatever it received; login then starts
          // from the activity.
          if (fragment != null) {
            ServiceLauncher.startLoginForFragment(fragment);

          } else {
            ServiceLauncher.startLoginForActivity(activity);
          }

          break;

        case 2:
          // The referral code is set only after buildContent has seen a verified user, the same
          // case in which button 2 is added.
          ServiceLauncher.shareApp(activity, true, listViewItem.getReferralCode());
          break;

        case 3:
          activity.setProgressBarIndeterminateVisibility(true);
          // The view stays disabled until InviteRefreshListener re-enables it on the next user
          // update.
          caller.setEnabled(false);
          App.getConfig().getServiceFactory().getAccountService().addUserListener(
              new InviteRefreshListener(InviteActionListener.this, caller));
          break;
      }
    }
  }

  @Override public void onAttach(ListItem implementor, View caller) {
  }
}
