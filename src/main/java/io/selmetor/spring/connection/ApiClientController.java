package io.selmetor.spring.connection;

import android.os.Bundle;
import android.os.IInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.availability.ConnectionResult;

import java.util.ArrayList;

/**
 * A client of one Play-services service: its connection state, the bound service interface and the
 * callback proxies still waiting for delivery.
 */
public abstract class ApiClientController {

    /** Told when the client connects and when the connection is suspended. */
    public interface ConnectionListener {
        void onConnected(@Nullable Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Told when the client fails to connect. */
    public interface ConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    public final ArrayList<CallbackProxy> callbackProxies = new ArrayList<>();

    /** 1 is disconnected, as set after a failed connection. */
    public int connectionState = 1;

    @Nullable
    public IInterface service;

    public static ArrayList<CallbackProxy> getCallbackProxies(ApiClientController client) {
        return client.callbackProxies;
    }

    /** State and service change together under the client's lock. */
    public static void setConnectionState(ApiClientController client, int state, @Nullable IInterface service) {
        synchronized (client) {
            client.connectionState = state;
            client.service = service;
        }
    }
}
