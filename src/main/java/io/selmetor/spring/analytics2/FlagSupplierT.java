/*
 * Shared stateless supplier whose get returns the current result of zzoj.zzt(), boxed as an
 * Object.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class FlagSupplierT implements FlagSupplier {
    public static final FlagSupplierT INSTANCE = new FlagSupplierT();

    @Override
    public final Object get() {
        FlagDefinition later = Constants.DEFAULT_FLAG;
        return zzoj.zzt();
    }
}
