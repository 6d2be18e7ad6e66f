/*
 * Singleton supplier whose get returns zzoj.zzF() cast to int, so callers receive an Integer.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class LongFlagSupplier implements FlagSupplier {
    public static final LongFlagSupplier INSTANCE = new LongFlagSupplier();

    @Override
    public final Object get() {
        ConfigFlag flag = Constants.AD_ID_CACHE_TIME;
        return (int) zzoj.zzF();
    }
}
