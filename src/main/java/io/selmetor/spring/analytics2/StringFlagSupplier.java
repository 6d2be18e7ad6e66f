/*
 * Singleton supplier whose get passes zzrp.zzc() through unchanged as the flag value.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzrp;

public final class StringFlagSupplier implements FlagSupplier {
    public static final StringFlagSupplier INSTANCE = new StringFlagSupplier();

    @Override
    public final Object get() {
        ConfigFlag flag = Constants.AD_ID_CACHE_TIME;
        return zzrp.zzc();
    }
}
