// Stands in for Google Play services' com.google.android.gms.common.api.internal
// .OnConnectionFailedListener: told when a client fails to connect.
package com.google.android.gms.common.api.internal;

import io.selmetor.spring.availability.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
