/*
 * Singleton flag supplier whose get returns the result of zzqc.zzf(), evaluated anew on every
 * call, as an Object.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzqc;

public final class QcAltFlagSupplier implements FlagSupplier {
    public static final QcAltFlagSupplier INSTANCE = new QcAltFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition flagDefinition = Constants.BASE;
        return zzqc.zzf();
    }
}
