/*
 * Singleton flag supplier whose get returns the result of zzpq.zze(), evaluated anew on every
 * call, as an Object.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzpq;

public final class PqAltFlagSupplier implements FlagSupplier {
    public static final PqAltFlagSupplier INSTANCE = new PqAltFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition flagDefinition = Constants.BASE;
        return zzpq.zze();
    }
}
