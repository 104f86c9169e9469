// Stand-in for Google Play services' com.google.android.gms.common.api.Scope (Play services are not rebuilt here).
package com.google.android.gms.common.api;

public final class Scope {

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
