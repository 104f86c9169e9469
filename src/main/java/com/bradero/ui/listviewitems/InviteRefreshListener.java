/*
 * Finishes the refresh started by the invite card's button 3. On the next user update it hides the
 * progress spinner, re-enables the tapped view and passes the user on to the listener given to
 * create, if one was given.
 */
package com.bradero.ui.listviewitems;

import android.view.View;

import com.alralio.serverlib.api.UserListener;
import com.alralio.serverlib.model.User;

class InviteRefreshListener implements UserListener {

  final InviteActionListener inviteActionListener;
  final View view;

  InviteRefreshListener(InviteActionListener listener, View view) {
    inviteActionListener = listener;
    this.view = view;
  }

  @Override public void onUserUpdated(User user) {
    inviteActionListener.activity.setProgressBarIndeterminateVisibility(false);
    view.setEnabled(true);

    if (inviteActionListener.userListener != null) {
      inviteActionListener.userListener.onUserUpdated(user);
    }
  }
}
