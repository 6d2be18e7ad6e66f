/*
 * Supplies, through the FlagSupplier interface, the value zzod.zzc() returns, unchanged.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzod;

public final class ZzodValueSupplier implements FlagSupplier {
    /**
     * The class holds no state, so one shared instance is enough.
     */
    public static final ZzodValueSupplier INSTANCE = new ZzodValueSupplier();

    @Override
    public final Object get() {
        ConfigurationDefaults configurationDefaults = Constants.DEFAULT_FLAG;
        return zzod.zzc();
    }
}
