/*
 * Ties together the three static pieces an API client setup needs. A key identifies the client,
 * and a builder makes it from a context, looper, settings, sign-in options and callbacks. The
 * named Api object is built from both.
 */
package io.selmetor.spring.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import io.selmetor.spring.connection.ClientSettings;
import io.selmetor.spring.signin2.SignInClient;

/**
 * The Google Sign-In API: its options are GoogleSignInOptions and its client is the sign-in
 * service client.
 */
public final class SignInApi {
    /**
     * Identity matters here, because the Api is built with this exact instance.
     */
    public static final Api.ClientKey<SignInClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api.AbstractClientBuilder<SignInClient, GoogleSignInOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<SignInClient, GoogleSignInOptions>() {
                @Override
                public SignInClient buildClient(Context context, Looper looper, ClientSettings settings,
                        GoogleSignInOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                        GoogleApiClient.OnConnectionFailedListener failedListener) {
                    // Forwards every argument unchanged, so the sign-in options reach the client
                    // as given.
                    return new SignInClient(context, looper, settings, options, callbacks, failedListener);
                }
            };

    /** Declared after the key and builder, which it takes. */
    public static final Api<GoogleSignInOptions> API = new Api<>("Auth.GOOGLE_SIGN_IN_API", CLIENT_BUILDER, CLIENT_KEY);
}
