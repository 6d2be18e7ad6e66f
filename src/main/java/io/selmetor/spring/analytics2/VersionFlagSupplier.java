/*
 * Shared stateless FlagSupplier: get reads Constants.BASE_FLAG, which loads Constants if needed,
 * then returns zzoj.zzv() unchanged.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class VersionFlagSupplier implements FlagSupplier {
    public static final VersionFlagSupplier INSTANCE = new VersionFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition flag = Constants.BASE_FLAG;
        return zzoj.zzv();
    }
}
