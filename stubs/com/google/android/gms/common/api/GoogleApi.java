// Stands in for Google Play services' com.google.android.gms.common.api.GoogleApi: the base of the
// API entry points, holding the application context, the Api with its options, the settings and the
// GoogleApiClient that calls are made through.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;

public abstract class GoogleApi<O extends Api.ApiOptions> {

    public static class Settings {
        public static final Settings DEFAULT_SETTINGS = new Builder().build();

        public final ApiExceptionMapper mapper;

        Settings(ApiExceptionMapper mapper) {
            this.mapper = mapper;
        }

        public static class Builder {
            private ApiExceptionMapper mapper;

            public Builder setMapper(ApiExceptionMapper mapper) {
                this.mapper = mapper;
                return this;
            }

            /** Without a mapper set, a plain ApiExceptionMapper is used. */
            public Settings build() {
                return new Settings(mapper != null ? mapper : new ApiExceptionMapper());
            }
        }
    }

    private final Context context;
    private final Api<O> api;
    private final O options;
    private final Settings settings;
    private final GoogleApiClient client = new GoogleApiClient() {
    };

    protected GoogleApi(Activity activity, Api<O> api, O options, ApiExceptionMapper mapper) {
        this(activity, api, options, new Settings.Builder().setMapper(mapper).build());
    }

    protected GoogleApi(Context context, Api<O> api, O options, Settings settings) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    public Context getApplicationContext() {
        return context;
    }

    public O getApiOptions() {
        return options;
    }

    public GoogleApiClient asGoogleApiClient() {
        return client;
    }
}
