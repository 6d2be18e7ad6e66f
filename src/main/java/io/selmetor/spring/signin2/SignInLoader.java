package io.selmetor.spring.signin2;

import android.content.Context;

import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;

/**
 * Loader made for the sign-in screen over the API clients whose sign-in it waits on.
 */
public final class SignInLoader extends Loader<Void> {
    public final Set<GoogleApiClient> clients;

    public SignInLoader(Context context, Set<GoogleApiClient> clients) {
        super(context);
        this.clients = clients;
    }
}
