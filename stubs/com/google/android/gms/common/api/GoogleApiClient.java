// Stands in for Google Play services' com.google.android.gms.common.api.GoogleApiClient: the
// process-wide set of API clients and their two listener interfaces, which are the same pair as
// common.api.internal's ConnectionCallbacks and OnConnectionFailedListener.
package com.google.android.gms.common.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class GoogleApiClient {
    private static final Set<GoogleApiClient> ALL_CLIENTS = Collections.newSetFromMap(new WeakHashMap<>());

    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener
            extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
    }

    protected GoogleApiClient() {
        synchronized (ALL_CLIENTS) {
            ALL_CLIENTS.add(this);
        }
    }

    public static Set<GoogleApiClient> getAllClients() {
        synchronized (ALL_CLIENTS) {
            return Collections.unmodifiableSet(new java.util.HashSet<>(ALL_CLIENTS));
        }
    }
}
