// Stand-in for Google Play services' com.google.android.gms.common.api.Result (Play services are not rebuilt here).
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
