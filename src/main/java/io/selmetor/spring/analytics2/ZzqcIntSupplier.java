/*
 * Supplies zzqc.zzc() through the FlagSupplier interface, narrowed by an int cast and boxed as an
 * Integer.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzqc;

public final class ZzqcIntSupplier implements FlagSupplier {
    /**
     * The class holds no state, so one shared instance is enough.
     */
    public static final ZzqcIntSupplier INSTANCE = new ZzqcIntSupplier();

    @Override
    public final Object get() {
        ConfigurationDefaults configurationDefaults = Constants.DEFAULT_FLAG;
        return Integer.valueOf((int) zzqc.zzc());
    }
}
