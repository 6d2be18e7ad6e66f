/*
 * Stand-in for the Play services sign-in client (the sign-in service is not rebuilt here): connecting
 * reports the service as missing.
 */
package io.selmetor.spring.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import io.selmetor.spring.auth2.AuthOptions;
import io.selmetor.spring.auth2.ClientConnection;
import io.selmetor.spring.availability.ConnectionResult;
import io.selmetor.spring.connection.AccountAccessor;
import io.selmetor.spring.connection.ClientSettings;

/**
 * Plain stand-in for the Play services sign-in client: the sign-in service is not rebuilt, so
 * connecting always reports the service as missing to both listeners.
 */
public class AuthClient implements ClientConnection {
    public static final int DEFAULT_FLAGS = 0;
    static final int SERVICE_MISSING = 1;

    public final Context context;
    public final Looper looper;
    public final boolean requiresSignIn;
    public final ClientSettings clientSettings;
    public final Bundle options;
    public final GoogleApiClient.ConnectionCallbacks connectedListener;
    public final GoogleApiClient.OnConnectionFailedListener failedListener;
    private ConnectionListener connectionListener;

    public AuthClient(Context context, Looper looper, boolean requiresSignIn, ClientSettings clientSettings, Bundle options,
                      GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.requiresSignIn = requiresSignIn;
        this.clientSettings = clientSettings;
        this.options = options;
        this.connectedListener = connectedListener;
        this.failedListener = failedListener;
    }

    /** The consent options of the settings, as the bundle handed to the service. */
    public static Bundle buildOptions(ClientSettings clientSettings) {
        AuthOptions consent = clientSettings.getConsentLevel();
        Bundle bundle = new Bundle();
        bundle.putBoolean("forceRefresh", consent.forceRefresh);
        bundle.putBoolean("offlineAccess", consent.offlineAccess);
        bundle.putString("accountName", consent.accountName);
        bundle.putBoolean("idTokenRequested", consent.idTokenRequested);
        bundle.putBoolean("serverAuthRequested", consent.serverAuthRequested);
        bundle.putString("hostedDomain", consent.hostedDomain);
        bundle.putString("clientId", consent.clientId);
        if (clientSettings.getClientSessionId() != null) {
            bundle.putInt("sessionId", clientSettings.getClientSessionId());
        }
        return bundle;
    }

    /**
     * Contacts no service, unlike the Play services client, which binds to the sign-in service: it
     * calls only failedListener, with SERVICE_MISSING, and ignores both of its arguments.
     */
    @Override
    public void connect(AccountAccessor accountAccessor, boolean force) {
        if (failedListener != null) {
            failedListener.onConnectionFailed(new ConnectionResult(SERVICE_MISSING, null));
        }
    }

    /**
     * Empty here, where the Play services client unbinds from the service.
     */
    @Override
    public void disconnect() {
    }

    @Override
    public void setCallbacks(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public int getMinApkVersion() {
        return DEFAULT_FLAGS;
    }
}
