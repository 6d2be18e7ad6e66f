/*
 * Shared stateless FlagSupplier: each get reads Constants.BASE_FLAG, loading Constants if needed,
 * and returns zzoy.zzf() as is.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoy;

public final class FlagValueSupplier implements FlagSupplier {
    public static final FlagValueSupplier INSTANCE = new FlagValueSupplier();

    @Override
    public final Object get() {
        FlagDefinition flag = Constants.BASE_FLAG;
        return zzoy.zzf();
    }
}
