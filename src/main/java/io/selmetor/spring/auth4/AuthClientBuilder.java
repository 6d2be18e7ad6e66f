/*
 * Plugs a client factory into the Api framework: buildClient forwards the context, looper, client
 * settings, connection callbacks and failure listener to a new zzw client and returns it. The
 * options argument is cast to NoOptions, so any other non-null options type makes the call throw
 * ClassCastException.
 */
package io.selmetor.spring.auth4;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.internal.auth_api_phone.zzw;

import io.selmetor.spring.connection.ClientSettings;

public final class AuthClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(
            Context context, Looper looper, ClientSettings clientSettings, Object options,
            ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
        return new zzw(
                context, looper, clientSettings, callbacks, listener);
    }

}
