/*
 * Shared singleton supplier: get reads Constants.source, which initializes Constants if needed,
 * then returns zzoy.zze().
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoy;

public final class ZzeFlagSupplier implements FlagSupplier {
    public static final ZzeFlagSupplier INSTANCE = new ZzeFlagSupplier();

    @Override
    public final Object get() {
        FlagSource source = Constants.source;
        return zzoy.zze();
    }
}
