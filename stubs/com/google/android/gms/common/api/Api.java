// Stand-in for Google Play services' com.google.android.gms.common.api.Api (Play services are not rebuilt here).
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {
        interface Optional extends ApiOptions {
        }
    }

    public interface Client {
    }

    public static final class ClientKey<C extends Client> {
    }

    private final String name;

    public <C extends Client> Api(String name, ClientKey<C> clientKey) {
        this.name = name;
    }
}
