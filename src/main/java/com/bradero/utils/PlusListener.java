/*
 * Receives GooglePlusConnector sign-in events: start, success with a token, failure, and a
 * declined resolution.
 */
package com.bradero.utils;

import com.alralio.serverlib.model.User;

public interface PlusListener {

    public void onSignedIn(User user, String authToken);

    public void onSignInFailed();

    public void onResolutionDeclined();

    public void onSignInStarted();
}
