/*
 * Shared singleton supplier: get reads Constants.source, which initializes Constants if needed,
 * then returns zzoj.zzN().
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class ZzNFlagSupplier implements FlagSupplier {
    public static final ZzNFlagSupplier INSTANCE = new ZzNFlagSupplier();

    @Override
    public final Object get() {
        FlagSource source = Constants.source;
        return zzoj.zzN();
    }
}
