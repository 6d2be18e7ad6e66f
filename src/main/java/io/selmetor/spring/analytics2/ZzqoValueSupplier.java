/*
 * Supplies, through the FlagSupplier interface, the value zzqo.zzd() returns, unchanged.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzqo;

public final class ZzqoValueSupplier implements FlagSupplier {
    /**
     * The class holds no state, so one shared instance is enough.
     */
    public static final ZzqoValueSupplier INSTANCE = new ZzqoValueSupplier();

    @Override
    public final Object get() {
        ConfigurationDefaults configurationDefaults = Constants.DEFAULT_FLAG;
        return zzqo.zzd();
    }
}
