// Stands in for Google Play services' com.google.android.gms.common.api.internal.ConnectionCallbacks:
// told when a client connects and when its connection is suspended.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
