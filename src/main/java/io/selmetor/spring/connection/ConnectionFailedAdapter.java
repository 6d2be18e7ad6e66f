/*
 * Lets an OnConnectionFailedListener be registered where an
 * ApiClientController.ConnectionFailedListener is expected.
 */
package io.selmetor.spring.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import io.selmetor.spring.availability.ConnectionResult;

/** Adapts an {@link OnConnectionFailedListener} to {@link ApiClientController.ConnectionFailedListener}. */
public final class ConnectionFailedAdapter implements ApiClientController.ConnectionFailedListener {
    public final OnConnectionFailedListener delegate;

    /**
     * The listener is stored without a null check, so a null delegate fails only when a failure is
     * delivered.
     */
    public ConnectionFailedAdapter(OnConnectionFailedListener listener) {
        this.delegate = listener;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        // The ConnectionResult is passed through unchanged, with no filtering or translation.
        this.delegate.onConnectionFailed(result);
    }
}
