/*
 * Singleton FlagSupplier whose get() returns zzqu.zzf() as an Object, for callers that read flag
 * values through the FlagSupplier interface.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzqu;

public final class ZzquFlagSupplier implements FlagSupplier {
    public static final ZzquFlagSupplier INSTANCE = new ZzquFlagSupplier();

    @Override // io.selmetor.spring.analytics2.FlagSupplier
    public final Object get() {
        FlagStore flags = Constants.flags;
        return zzqu.zzf();
    }
}
