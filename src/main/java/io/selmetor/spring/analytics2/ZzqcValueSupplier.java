/*
 * Supplies, through the FlagSupplier interface, the value zzqc.zzd() returns, unchanged.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzqc;

public final class ZzqcValueSupplier implements FlagSupplier {
    /**
     * The class holds no state, so one shared instance is enough.
     */
    public static final ZzqcValueSupplier INSTANCE = new ZzqcValueSupplier();

    @Override
    public final Object get() {
        ConfigurationDefaults configurationDefaults = Constants.DEFAULT_FLAG;
        return zzqc.zzd();
    }
}
