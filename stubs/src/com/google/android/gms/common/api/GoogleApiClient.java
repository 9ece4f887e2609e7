// Stand-in for Play Services' GoogleApiClient: connect() connects at once and calls onConnected; disconnect() also stops the location updates requested through it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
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
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks.add(callbacks);
            return this;
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<Runnable> onDisconnect = new ArrayList<>();
    private boolean connected;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Unlike Play Services, where connect() returns first and onConnected arrives later on the
     * main thread, this connects at once and calls each callback inside the call, with a null
     * hint.
     */
    public void connect() {
        connected = true;
        for (ConnectionCallbacks c : callbacks) c.onConnected(null);
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Always false, since connect() never leaves a connection pending.
     */
    public boolean isConnecting() {
        return false;
    }

    public void disconnect() {
        connected = false;
        for (Runnable r : onDisconnect) r.run();
        onDisconnect.clear();
    }

    // Runs at the next disconnect(): how FusedLocationProviderApi stops its updates.
    public void onDisconnect(Runnable r) {
        onDisconnect.add(r);
    }
}
