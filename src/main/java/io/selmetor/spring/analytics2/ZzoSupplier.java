package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

/**
 * Shared stateless supplier; use INSTANCE rather than creating new ones.
 */
public final class ZzoSupplier implements FlagSupplier {
    public static final ZzoSupplier INSTANCE = new ZzoSupplier();

    @Override
    public final Object get() {
        // Reads a Constants field before the value is taken.
        ConfigFlag flag = Constants.BASE_FLAG;
        return zzoj.zzo();
    }
}
