/*
 * Singleton FlagSupplier whose get() returns zzoj.zzs() as an Object, for callers that read flag
 * values through the FlagSupplier interface.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class ZzojFlagSupplier implements FlagSupplier {
    public static final ZzojFlagSupplier INSTANCE = new ZzojFlagSupplier();

    @Override // io.selmetor.spring.analytics2.FlagSupplier
    public final Object get() {
        FlagStore flags = Constants.flags;
        return zzoj.zzs();
    }
}
