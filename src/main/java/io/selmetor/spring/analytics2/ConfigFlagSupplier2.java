/*
 * Shared stateless FlagSupplier: get reads Constants.BASE_FLAG, which loads Constants if needed,
 * then returns zzoj.zzb() unchanged.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class ConfigFlagSupplier2 implements FlagSupplier {
    public static final ConfigFlagSupplier2 INSTANCE = new ConfigFlagSupplier2();

    @Override
    public final Object get() {
        FlagDefinition flag = Constants.BASE_FLAG;
        return zzoj.zzb();
    }
}
