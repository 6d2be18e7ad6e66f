/*
 * Stand-in for the Play services dynamic links client (the service is not rebuilt here): it keeps
 * what it is built with.
 */
package io.selmetor.spring.dynamiclinks;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import io.selmetor.spring.connection.ClientSettings;

/**
 * Client of the dynamic links service in Google Play services. The service itself is not part of
 * this app, so the client keeps what it is built with.
 */
public class DynamicLinksGmsClient implements Api.Client {

    public final Context context;
    public final Looper looper;
    public final ClientSettings clientSettings;
    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener;

    public DynamicLinksGmsClient(Context context, Looper looper, ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.clientSettings = clientSettings;
        this.connectionCallbacks = connectionCallbacks;
        this.onConnectionFailedListener = onConnectionFailedListener;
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
