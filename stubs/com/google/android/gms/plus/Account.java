// Stand-in for Google Play services' com.google.android.gms.plus.Account (Google+ is not rebuilt here).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface Account {

    String getAccountName(GoogleApiClient googleApiClient);

    void clearDefaultAccount(GoogleApiClient googleApiClient);

    PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient googleApiClient);
}
