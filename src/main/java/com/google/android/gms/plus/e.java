/*
 * Abstract base for asynchronous Plus API calls. Each call is tied to the Plus client key, so the
 * given GoogleApiClient runs it against a PlusClientImpl connection and yields a result of type R.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.BaseImplementation;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.plus.internal.PlusClientImpl;

public abstract class e<R extends Result> extends BaseImplementation.ApiMethodImpl<R, PlusClientImpl> {

    public e(final GoogleApiClient googleApiClient) {
        super(Plus.CLIENT_KEY, googleApiClient);
    }
}
