/*
 * Registers a Play services style API with no options and exposes a client for it. The static
 * builder creates a DynamicLinksGmsClient from the context, looper, settings and connection
 * callbacks, and the key identifies that client. API bundles both under one name, and the
 * constructor hands API to GoogleApi together with the default settings.
 */
package io.selmetor.spring.dynamiclinks;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;

import io.selmetor.spring.connection.ClientSettings;

public class DynamicLinksClient extends GoogleApi<Api.ApiOptions.NoOptions> {

    /**
     * Lookup key that pairs API with the DynamicLinksGmsClient instances that CLIENT_BUILDER
     * produces.
     */
    public static final Api.ClientKey<DynamicLinksGmsClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api.AbstractClientBuilder<DynamicLinksGmsClient,
            Api.ApiOptions.NoOptions> CLIENT_BUILDER = new Api.AbstractClientBuilder<DynamicLinksGmsClient,
            Api.ApiOptions.NoOptions>() {

        @Override
        public DynamicLinksGmsClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
                Api.ApiOptions.NoOptions options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            return new DynamicLinksGmsClient(context, looper, clientSettings,
                    connectionCallbacks, onConnectionFailedListener);
        }
    };

    /**
     * Declared after CLIENT_KEY and CLIENT_BUILDER because static fields initialize in source
     * order; if API were moved above them, it would be built with null references.
     */
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("DynamicLinks.API",
            CLIENT_BUILDER, CLIENT_KEY);

    public DynamicLinksClient(@NonNull Context context) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

}
