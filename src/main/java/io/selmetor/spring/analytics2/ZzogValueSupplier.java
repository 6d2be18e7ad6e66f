/*
 * Supplies, through the FlagSupplier interface, the value zzog.zzc() returns, unchanged.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzog;

public final class ZzogValueSupplier implements FlagSupplier {
    /**
     * The class holds no state, so one shared instance is enough.
     */
    public static final ZzogValueSupplier INSTANCE = new ZzogValueSupplier();

    @Override
    public final Object get() {
        ConfigurationDefaults configurationDefaults = Constants.DEFAULT_FLAG;
        return zzog.zzc();
    }
}
