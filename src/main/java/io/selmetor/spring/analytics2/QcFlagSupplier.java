/*
 * Singleton flag supplier whose get returns the result of zzqc.zzg(), evaluated anew on every
 * call, as an Object.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzqc;

public final class QcFlagSupplier implements FlagSupplier {
    public static final QcFlagSupplier INSTANCE = new QcFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition flagDefinition = Constants.BASE;
        return zzqc.zzg();
    }
}
