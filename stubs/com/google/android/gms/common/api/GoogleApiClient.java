// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (Play services and
// sign-in are not rebuilt here): it never connects. connect() reports SERVICE_MISSING, which has no
// resolution, to the failure listeners on the main thread, so the client ends not connected.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
        }

        /** The stand-in never connects, so these are never called. */
        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api<? extends Api.ApiOptions> api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            // This builds even when addApi was never called, unlike Play services, whose build
            // rejects a builder with no API added.
            return new GoogleApiClient(failedListeners);
        }
    }

    private final List<OnConnectionFailedListener> failedListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fail = new Runnable() {
        @Override
        public void run() {
            connecting = false;
            for (OnConnectionFailedListener listener : failedListeners) {
                listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING, null));
            }
        }
    };
    private boolean connecting;

    GoogleApiClient(List<OnConnectionFailedListener> failedListeners) {
        this.failedListeners = failedListeners;
    }

    public void connect() {
        if (!connecting) {
            connecting = true;
            handler.post(fail);
        }
    }

    public void disconnect() {
        connecting = false;
        handler.removeCallbacks(fail);
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public boolean isConnected() {
        // This is always false here, unlike the Play services client, which returns true once it
        // has connected.
        return false;
    }

    public boolean isConnecting() {
        return connecting;
    }
}
