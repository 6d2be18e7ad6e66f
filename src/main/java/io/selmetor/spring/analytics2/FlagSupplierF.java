/*
 * Shared stateless supplier whose get returns the current result of zzoj.zzf(), boxed as an
 * Object.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class FlagSupplierF implements FlagSupplier {
    public static final FlagSupplierF INSTANCE = new FlagSupplierF();

    @Override
    public final Object get() {
        FlagDefinition later = Constants.DEFAULT_FLAG;
        return zzoj.zzf();
    }
}
