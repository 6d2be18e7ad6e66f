/*
 * Shared stateless FlagSupplier whose get reads Constants.BASE_FLAG, loading Constants if needed,
 * and returns zzrm.zzc() unchanged.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzrm;

public final class ResourceFlagSupplier implements FlagSupplier {
    public static final ResourceFlagSupplier INSTANCE = new ResourceFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition flag = Constants.BASE_FLAG;
        return zzrm.zzc();
    }
}
