/*
 * Builder that the WorkAccount Api uses to create its client: buildClient forwards the context,
 * looper, client settings and both connection listeners to the client constructor.
 */
package io.selmetor.spring.workaccount;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.auth.zzam;

import io.selmetor.spring.connection.ClientSettings;

public final class WorkAccountClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context,
                                        Looper looper, ClientSettings clientSettings, Object apiOptions,
                                        GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                        GoogleApiClient.OnConnectionFailedListener
                                                onConnectionFailedListener) {
        // The cast requires a NoOptions instance; any other options object throws
        // ClassCastException here.
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) apiOptions;
        return new zzam(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
