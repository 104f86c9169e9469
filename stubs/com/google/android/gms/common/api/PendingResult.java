// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult (Play services are not
// rebuilt here).
package com.google.android.gms.common.api;

public interface PendingResult<R extends Result> {

    void setResultCallback(ResultCallback<? super R> callback);
}
