package io.selmetor.spring.signin2;

import android.content.Context;

import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;

/**
 * Loader made for the sign-in screen over the API clients whose sign-in it would wait on. That
 * screen (SignInHubActivity) is Play services' own and is not rebuilt here, so nothing starts it.
 */
public final class SignInLoader extends Loader<Void> {
    public final Set<GoogleApiClient> clients;

    public SignInLoader(Context context, Set<GoogleApiClient> clients) {
        super(context);
        this.clients = clients;
    }
}
