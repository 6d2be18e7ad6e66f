/*
 * Shared stateless FlagSupplier whose get touches Constants.BASE_FLAG, loading Constants if
 * needed, and returns zzpk.zzd() unchanged.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzpk;

public final class DynamiteFlagSupplier implements FlagSupplier {
    public static final DynamiteFlagSupplier INSTANCE = new DynamiteFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition flag = Constants.BASE_FLAG;
        return zzpk.zzd();
    }
}
