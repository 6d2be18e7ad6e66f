/*
 * Singleton flag supplier whose get returns the result of zzrg.zzc(), evaluated anew on every
 * call, as an Object.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzrg;

public final class RgFlagSupplier implements FlagSupplier {
    public static final RgFlagSupplier INSTANCE = new RgFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition flagDefinition = Constants.BASE;
        return zzrg.zzc();
    }
}
