/*
 * Loader callbacks for SignInHubActivity. The loader is a SignInLoader over every GoogleApiClient
 * instance. When it finishes, the activity sets its result from values read off the activity
 * itself and then finishes, so the loader's own output is never used.
 */
package io.selmetor.spring.signin2;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;

public final class SignInHubLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    public final SignInHubActivity activity;

    /**
     * The helper argument is accepted but not stored.
     */
    public SignInHubLoaderCallbacks(SignInHubActivity activity, SignInHelper helper) {
        this.activity = activity;
    }

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        // The loader id and arguments are ignored; each request builds a fresh SignInLoader over
        // the current set of clients.
        return new SignInLoader(
                activity,
                GoogleApiClient.getAllClients()
        );
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        activity.setResult(
                SignInHubActivity.oO0(activity),
                SignInHubActivity.OO0(activity)
        );
        activity.finish();
    }

    /**
     * No loader data is kept here, so there is nothing to release on reset.
     */
    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
