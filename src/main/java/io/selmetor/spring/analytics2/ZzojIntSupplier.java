/*
 * Supplies zzoj.zzC() through the FlagSupplier interface, narrowed by an int cast and boxed as an
 * Integer.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class ZzojIntSupplier implements FlagSupplier {
    /**
     * The class holds no state, so one shared instance is enough.
     */
    public static final ZzojIntSupplier INSTANCE = new ZzojIntSupplier();

    @Override
    public final Object get() {
        ConfigurationDefaults configurationDefaults = Constants.DEFAULT_FLAG;
        return Integer.valueOf((int) zzoj.zzC());
    }
}
