// Stands in for Google Play services' work-account client (com.google.android.gms.internal.auth
// .zzam); the work-account service is not rebuilt, so this plain stand-in only keeps what it is
// built with.
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import io.selmetor.spring.connection.ClientSettings;

public class zzam implements Api.Client {
    private final Context context;
    private final Looper looper;
    private final ClientSettings settings;
    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private final GoogleApiClient.OnConnectionFailedListener failedListener;

    public zzam(Context context, Looper looper, ClientSettings settings, GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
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
