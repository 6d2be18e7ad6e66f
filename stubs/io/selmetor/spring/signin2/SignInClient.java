/*
 * Stand-in for the Play services sign-in service client (the service is not rebuilt here): no
 * connection is made.
 */
package io.selmetor.spring.signin2;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import io.selmetor.spring.connection.ClientSettings;

/**
 * Client of the sign-in service in Google Play services. The service itself is not part of this
 * app and no connection is made to it, so asking for the service fails as for a client that is not
 * connected.
 */
public class SignInClient implements Api.Client {
    public final Context context;
    public final Looper looper;
    public final ClientSettings clientSettings;
    public final GoogleSignInOptions signInOptions;
    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener;

    public SignInClient(Context context, Looper looper, ClientSettings clientSettings,
            GoogleSignInOptions signInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.clientSettings = clientSettings;
        this.signInOptions = signInOptions != null ? signInOptions : GoogleSignInOptions.ooo;
        this.connectionCallbacks = connectionCallbacks;
        this.onConnectionFailedListener = onConnectionFailedListener;
    }

    public IInterface getService() {
        throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
    }

    public GoogleSignInOptions getSignInOptions() {
        return signInOptions;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }
}
