// Stands in for Google Play services' com.google.android.gms.common.api.Api: names an API and holds
// the builder that makes its client and the key that finds that client again.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import io.selmetor.spring.connection.ClientSettings;

public final class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {
        NoOptions NO_OPTIONS = new NoOptions();

        interface Optional extends ApiOptions {
        }

        interface HasOptions extends ApiOptions {
        }

        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }

    public interface AnyClient {
    }

    /**
     * This stub declares only these two methods, while Play services' Api.Client also declares
     * connection methods such as disconnect and isConnected.
     */
    public interface Client extends AnyClient {
        boolean requiresGooglePlayServices();

        int getMinApkVersion();
    }

    public static final class ClientKey<C extends Client> {
    }

    public abstract static class AbstractClientBuilder<T extends Client, O> {
        /** Builders override one of the two overloads; this one hands over to the other. */
        public T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                GoogleApiClient.ConnectionCallbacks callbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            return buildClient(context, looper, settings, options, (ConnectionCallbacks) callbacks,
                    (OnConnectionFailedListener) failedListener);
        }

        public T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    private final String name;
    private final AbstractClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }
}
