/*
 * Singleton flag supplier whose get returns the result of zzph.zzd(), evaluated anew on every
 * call, as an Object.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzph;

public final class PhFlagSupplier implements FlagSupplier {
    public static final PhFlagSupplier INSTANCE = new PhFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition flagDefinition = Constants.BASE;
        return zzph.zzd();
    }
}
