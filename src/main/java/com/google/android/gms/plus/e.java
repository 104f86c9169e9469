package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.internal.bn;
import com.google.android.gms.plus.internal.k;

/**
 * Binds the result type R to k and hands c.a to bn.
 */
public abstract class e<R extends Result> extends bn<R, k> {

    /**
     * Passes c.a and the given client to bn unchanged.
     */
    public e(final GoogleApiClient googleApiClient) {
        super(c.a, googleApiClient);
    }
}
