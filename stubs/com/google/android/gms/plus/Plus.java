// Stand-in for Google Play services' com.google.android.gms.plus.Plus (Google+ sign-in is not rebuilt here):
// nobody is ever signed in, so there is no current person or account name, and revoking access succeeds at once.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.internal.PlusClientImpl;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {

    static final Api.ClientKey<PlusClientImpl> CLIENT_KEY = new Api.ClientKey<PlusClientImpl>();

    public static final Api<Api.ApiOptions.Optional> API = new Api<Api.ApiOptions.Optional>("Plus.API", CLIENT_KEY);

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final People PeopleApi = new People() {
        @Override
        public Person getCurrentPerson(GoogleApiClient googleApiClient) {
            return null;
        }
    };

    public static final Account AccountApi = new Account() {
        @Override
        public String getAccountName(GoogleApiClient googleApiClient) {
            return null;
        }

        // Does nothing here; Google's call clears the saved default account.
        @Override
        public void clearDefaultAccount(GoogleApiClient googleApiClient) {
        }

        @Override
        public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient googleApiClient) {
            return new PendingResult<Status>() {
                @Override
                public void setResultCallback(ResultCallback<? super Status> callback) {
                    // The callback runs at once on the calling thread with a success status, not
                    // later as Google's pending results deliver it.
                    callback.onResult(new Status(0));
                }
            };
        }
    };

    private Plus() {
    }
}
