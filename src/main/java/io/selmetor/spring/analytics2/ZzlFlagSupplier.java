/*
 * Shared singleton supplier: get reads Constants.source, which initializes Constants if needed,
 * then returns zzoj.zzl().
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class ZzlFlagSupplier implements FlagSupplier {
    public static final ZzlFlagSupplier INSTANCE = new ZzlFlagSupplier();

    @Override
    public final Object get() {
        FlagSource source = Constants.source;
        return zzoj.zzl();
    }
}
