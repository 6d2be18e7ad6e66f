// Stands in for Google Play services' SMS Retriever Api.Client
// (com.google.android.gms.internal.auth_api_phone.zzw); the service is not rebuilt, so this plain
// stand-in keeps what it is built with and needs Play services like the real client.
package com.google.android.gms.internal.auth_api_phone;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import io.selmetor.spring.connection.ClientSettings;

public class zzw implements Api.Client {
    private final Context context;
    private final Looper looper;
    private final ClientSettings settings;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;

    public zzw(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks,
            OnConnectionFailedListener failedListener) {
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
