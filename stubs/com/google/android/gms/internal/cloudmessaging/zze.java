// Stands in for Google Play services' com.google.android.gms.internal.cloudmessaging.zze: the
// shared source of the messaging client's executors, fetched once before the client is built.
package com.google.android.gms.internal.cloudmessaging;

public final class zze {
    private static final zze INSTANCE = new zze();

    public static zze zza() {
        return INSTANCE;
    }
}
