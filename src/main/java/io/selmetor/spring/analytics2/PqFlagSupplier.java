/*
 * Singleton flag supplier whose get returns the result of zzpq.zzd(), evaluated anew on every
 * call, as an Object.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzpq;

public final class PqFlagSupplier implements FlagSupplier {
    public static final PqFlagSupplier INSTANCE = new PqFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition flagDefinition = Constants.BASE;
        return zzpq.zzd();
    }
}
