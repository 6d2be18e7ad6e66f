/*
 * Supplies, through the FlagSupplier interface, the value zzqi.zzc() returns, unchanged.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzqi;

public final class ZzqiValueSupplier implements FlagSupplier {
    /**
     * The class holds no state, so one shared instance is enough.
     */
    public static final ZzqiValueSupplier INSTANCE = new ZzqiValueSupplier();

    @Override
    public final Object get() {
        ConfigurationDefaults configurationDefaults = Constants.DEFAULT_FLAG;
        return zzqi.zzc();
    }
}
