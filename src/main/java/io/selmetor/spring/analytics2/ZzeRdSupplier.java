/*
 * Shared singleton supplier: get reads Constants.source, which initializes Constants if needed,
 * then returns zzrd.zze().
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzrd;

public final class ZzeRdSupplier implements FlagSupplier {
    public static final ZzeRdSupplier INSTANCE = new ZzeRdSupplier();

    @Override
    public final Object get() {
        FlagSource source = Constants.source;
        return zzrd.zze();
    }
}
