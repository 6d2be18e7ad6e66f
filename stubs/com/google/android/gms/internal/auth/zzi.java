// Stands in for Google Play services' auth service client (com.google.android.gms.internal.auth
// .zzi). The auth service is not rebuilt: this plain stand-in never binds, so asking it for the
// service fails as a dead connection does.
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import io.selmetor.spring.connection.ClientSettings;

public class zzi implements Api.Client {
    private final Context context;
    private final Looper looper;
    private final ClientSettings settings;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;

    public zzi(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks,
            OnConnectionFailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    public zzp getService() throws DeadObjectException {
        throw new DeadObjectException();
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
