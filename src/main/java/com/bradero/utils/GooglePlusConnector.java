/*
 * Signs a user in through a GoogleApiClient built with the Plus API and reports each step to a
 * PlusListener. requestSignIn sets signInRequested and then either reads the profile at once
 * through onConnected or reconnects the client. onConnected turns the current Person into a User,
 * fetches an OAuth token on a background task, and delivers both on the main thread. If the
 * connection fails while a sign-in is pending, the failure's resolution intent is started with
 * request code 0, and the host activity must pass that result to handleActivityResult so the
 * client reconnects. signOut revokes access, clears WebView cookies and builds a new, unconnected
 * client.
 */
package com.bradero.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.alralio.commons.Callback;
import com.alralio.serverlib.model.Gender;
import com.alralio.serverlib.model.User;
import com.bradero.main.App;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class GooglePlusConnector implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Not final: detachActivity sets it to null, and the token task checks it before calling the
     * listener.
     */
    Activity activity;
    final PlusListener callback;
    /**
     * The last failure stored by onConnectionFailed, which resolveConnectionFailure later reads.
     */
    private ConnectionResult connectionResult;

    private GoogleApiClient client;
    private boolean connected = false;
    /**
     * True while a resolution intent is showing, so failures that arrive meanwhile are ignored;
     * handleActivityResult clears it.
     */
    private boolean resolving;
    /**
     * Set by requestSignIn, and cleared by onConnected, by a declined resolution, or when a
     * failure has no resolution.
     */
    private boolean signInRequested;

    public GooglePlusConnector(final Activity activity, final PlusListener callback) {
        this.activity = activity;
        this.callback = callback;
        buildClient();
    }

    /**
     * With a null activity no client is built and the field stays unassigned.
     */
    private void buildClient() {
        if (activity != null) {
            client = new GoogleApiClient.Builder(activity).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(com.google.android.gms.plus.Plus.API)
                .addScope(com.google.android.gms.plus.Plus.SCOPE_PLUS_LOGIN).build();
        }
    }

    public void connect() {
        client.connect();
    }

    public void disconnect() {
        connected = false;
        if (client.isConnected()) {
            client.disconnect();
        }
    }

    @Override
    public void onConnected(final Bundle android) {
        // The flag is set on every connect, but profile reading runs only when a sign-in is
        // pending. The flag is cleared first, so a later reconnect does not sign in again.
        connected = true;
        if (signInRequested) {
            signInRequested = false;
            if (com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(client) != null) {
                callback.onSignInStarted();
                final com.google.android.gms.plus.model.people.Person gender = com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(client);
                final String key = gender.getDisplayName();
                final String alias = com.google.android.gms.plus.Plus.AccountApi.getAccountName(client);
                // -1 marks an age bound the profile does not provide.
                int minAge = -1;
                int maxAge = -1;
                if (gender.hasAgeRange()) {
                    if (gender.getAgeRange().hasMin()) {
                        minAge = gender.getAgeRange().getMin();
                    }
                    if (gender.getAgeRange().hasMax()) {
                        maxAge = gender.getAgeRange().getMax();
                    }
                }
                String coverImageUrl = "";
                String profileImageUrl = "";
                if (gender.hasImage()) {
                    if (gender.getImage().hasUrl()) {
                        final String imageUrl = gender.getImage().getUrl();
                        profileImageUrl = imageUrl;
                        // A "?sz=" size parameter is stripped and a size of 96 is put back for the
                        // cover. For example, ".../photo.jpg?sz=50" has the query "sz=50", so the
                        // profile URL becomes ".../photo.jpg" and the cover URL becomes
                        // ".../photo.jpg?sz=96".
                        if (profileImageUrl.contains("?sz=")) {
                            try {
                                final URL url = new URL(profileImageUrl);
                                profileImageUrl = profileImageUrl.replace("?" + url.getQuery(), "");
                                if (URLUtil.isValidUrl(profileImageUrl)) {
                                    coverImageUrl = profileImageUrl + "?sz=96";
                                } else {
                                    // If stripping leaves an invalid URL, the profile goes back to
                                    // the original string and the cover stays empty.
                                    profileImageUrl = imageUrl;
                                }
                            } catch (MalformedURLException e) {
                                // new URL threw before the replace, so profileImageUrl still holds
                                // the original string. Only the cover is left empty.
                                coverImageUrl = "";
                            }
                        } else {
                            // Without a size parameter the cover is the plain URL with "?sz=96"
                            // appended.
                            coverImageUrl = profileImageUrl + "?sz=96";
                        }
                    }

                }
                Gender genderObj = null;
                if (gender.hasGender()) {
                    genderObj = Gender.fromCode(gender.getGender());
                }
                final String nameStr = gender.hasBirthday() ? gender.getBirthday() : "";
                final String firstNameStr = gender.hasNickname() ? gender.getNickname() : "";
                // Last name uses getAboutMe(), then getTagline(), then an empty string.
                final String lastNameStr = gender.hasAboutMe() ? gender.getAboutMe() : gender.hasTagline() ? gender.getTagline() : "";
                final String origin = gender.hasUrl() ? gender.getUrl() : "";
                // fetchToken later passes user.getUsername() to GoogleAuthUtil.getToken as the
                // account name.
                final User user = new User(alias, "", "", key, firstNameStr, lastNameStr, nameStr, maxAge,
                    minAge, genderObj, profileImageUrl, coverImageUrl, origin);
                final String referal = "";
                user.setLatestReferralCodeUsed(referal);
                user.setUserSource(2);
                // GoogleAuthUtil.getToken blocks, so it runs in doInBackground. The result is
                // handled in onPostExecute on the main thread.
                App.executeTask(new AsyncTask<User, Void, String>() {

                    // Written in doInBackground and read in onPostExecute. AsyncTask runs these in
                    // that order.
                    private User user;

                    @Override
                    protected String doInBackground(User... params) {
                        return fetchToken(params);
                    }

                    @Override
                    protected void onPostExecute(String authToken) {
                        deliverToken(authToken);
                    }

                    // Returns "" on any failure. A recoverable error starts its consent activity
                    // with request code 1. handleActivityResult handles only code 0, so that
                    // result is left to the activity.
                    protected String fetchToken(final User... params) {
                        String token = "";
                        if (activity != null) {
                            user = params[0];
                            try {

                                token = com.google.android.gms.auth.GoogleAuthUtil.getToken(activity, user.getUsername(),
                                    "oauth2:https://www.googleapis.com/auth/plus.me");
                            } catch (com.google.android.gms.auth.UserRecoverableAuthException userRecoverableEx) {
                                activity.startActivityForResult(userRecoverableEx.getIntent(), 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (com.google.android.gms.auth.GoogleAuthException fatalEx) {
                                fatalEx.printStackTrace();
                            }
                        }
                        return token;
                    }

                    // Does nothing once the activity is detached. Otherwise an empty token counts
                    // as a failed sign-in.
                    protected void deliverToken(final String authToken) {
                        if (activity != null) {
                            if (TextUtils.isEmpty(authToken)) {
                                callback.onSignInFailed();
                            } else {
                                callback.onSignedIn(user, authToken);
                            }

                        }
                    }
                }, user);
            } else {
                callback.onSignInFailed();
            }
        }
    }

    /**
     * Reconnects at once. The connected flag is not cleared, so isConnected keeps returning true
     * meanwhile.
     */
    @Override
    public void onConnectionSuspended(final int cause) {
        client.connect();
    }

    @Override
    public void onConnectionFailed(final ConnectionResult result) {
        // The failure is stored in every case, but resolution starts only for a pending sign-in. A
        // later requestSignIn calls reconnect, which fails again with the flag set.
        if (!resolving) {
            connectionResult = result;
            if (signInRequested) {
                resolveConnectionFailure();
            }
        }
    }

    /**
     * Returns true only for request code 0. A non-OK result cancels the sign-in and reports the
     * decline; either way the client reconnects. After an OK result signInRequested is still true,
     * so the next onConnected reads the profile.
     */
    public boolean handleActivityResult(final int requestCode, final int responseCode) {
        boolean processed = false;
        if (requestCode == 0) {
            if (responseCode != Activity.RESULT_OK) {
                signInRequested = false;
                callback.onResolutionDeclined();
            }
            resolving = false;
            if (client.isConnected()) {
                client.disconnect();
            }
            if (!client.isConnecting()) {
                client.connect();
            }
            processed = true;
        }
        return processed;
    }

    /**
     * When connected, this reads the profile at once through onConnected. When not connected,
     * onConnected does the work after the reconnect.
     * Connected but still connecting does nothing.
     */
    public void requestSignIn() {
        if (isConnected() && !client.isConnecting()) {
            signInRequested = true;
            onConnected(null);
        } else if (!isConnected()) {
            signInRequested = true;
            // reconnect ends in either onConnected or onConnectionFailed, and both see
            // signInRequested set.
            client.reconnect();
        }
    }

    @TargetApi(21)
    public void signOut(final Callback<Boolean> resultCallback) {
        // Acts only when connected. When not connected, success is reported at once; a null
        // resultCallback is allowed in both paths.
        if (client != null && isConnected()) {
            try {
                // The flag is cleared before revoking, so isConnected returns false while the
                // revoke is still running.
                connected = false;
                com.google.android.gms.plus.Plus.AccountApi.clearDefaultAccount(client);
                PendingResult<Status> result = com.google.android.gms.plus.Plus.AccountApi.revokeAccessAndDisconnect(client);
                // The revoke result arrives asynchronously and is passed on as status.isSuccess().
                result.setResultCallback(new ResultCallback<Status>() {

                    @Override
                    public void onResult(Status status) {
                        handleStatus(status);
                    }

                    public void handleStatus(Status status) {
                        if (resultCallback != null) {
                            resultCallback.onResult(status.isSuccess());
                        }
                    }

                });
                CookieManager cookieManager = CookieManager.getInstance();
                // removeAllCookies exists only from API 21; older versions use removeAllCookie.
                if (UiUtils.API_21) {
                    cookieManager.removeAllCookies(null);
                } else {
                    cookieManager.removeAllCookie();
                }


                // The revoked client is replaced by a fresh, unconnected one, so connect must be
                // called before the next sign-in.
                buildClient();
            } catch (Exception ex) {
                // Any exception during sign-out is reported as false.
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                }
            }
        } else if (!isConnected() && resultCallback != null) {
            resultCallback.onResult(true);
        }
    }

    /**
     * Starts the resolution with request code 0 only when connectionResult.hasResolution() holds. If the
     * intent cannot be sent, resolving is cleared and the client reconnects.
     */
    private void resolveConnectionFailure() {
        if (connectionResult != null && connectionResult.hasResolution()) {
            try {
                resolving = true;
                activity.startIntentSenderForResult(connectionResult.getResolution().getIntentSender(), 0, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                resolving = false;
                client.connect();
            }
        } else {
            // With no resolution the sign-in is abandoned. If still connected, the account is
            // signed out with no result callback.
            signInRequested = false;
            callback.onSignInFailed();
            if (isConnected()) {
                signOut(null);
            }
        }
    }

    /**
     * The client is kept. A pending token task then skips its listener calls.
     */
    public void detachActivity() {
        connected = false;
        this.activity = null;
    }

    public boolean isConnected() {
        // Tracks only onConnected, disconnect, detachActivity and signOut, not client.isConnected(). A
        // suspended connection still reads as connected.
        return connected;
    }
}
