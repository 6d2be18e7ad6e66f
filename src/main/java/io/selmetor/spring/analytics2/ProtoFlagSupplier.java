/*
 * Shared stateless FlagSupplier: get reads Constants.BASE_FLAG, loading Constants if needed, then
 * returns zzqr.zzd() unchanged.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzqr;

public final class ProtoFlagSupplier implements FlagSupplier {
    public static final ProtoFlagSupplier INSTANCE = new ProtoFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition flag = Constants.BASE_FLAG;
        return zzqr.zzd();
    }
}
