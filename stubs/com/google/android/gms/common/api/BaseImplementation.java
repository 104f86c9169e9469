// Stand-in for Google Play services' com.google.android.gms.common.api.BaseImplementation (Play services are
// not rebuilt here): only the base of an API call that the tree's com.google.android.gms.plus.e extends.
package com.google.android.gms.common.api;

public class BaseImplementation {

    public abstract static class ApiMethodImpl<R extends Result, A extends Api.Client> {

        private final Api.ClientKey<A> clientKey;
        private final GoogleApiClient client;

        protected ApiMethodImpl(Api.ClientKey<A> clientKey, GoogleApiClient client) {
            this.clientKey = clientKey;
            this.client = client;
        }
    }
}
