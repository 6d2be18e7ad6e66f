package io.selmetor.spring.connection;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;

/**
 * Adapts ConnectionCallbacks to ApiClientController.ConnectionListener. Both calls are forwarded
 * unchanged, including a null bundle and the suspension cause.
 */
public final class ConnectionCallbacksWrapper implements ApiClientController.ConnectionListener {
	public final ConnectionCallbacks delegate;

	@Override
	public final void onConnected(@Nullable Bundle bundle) {
		this.delegate.onConnected(bundle);
	}

	@Override
	public final void onConnectionSuspended(int i) {
		this.delegate.onConnectionSuspended(i);
	}

	public ConnectionCallbacksWrapper(ConnectionCallbacks connectionCallbacks) {
		this.delegate = connectionCallbacks;
	}
}
