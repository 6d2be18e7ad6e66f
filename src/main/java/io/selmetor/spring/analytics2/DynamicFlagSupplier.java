/*
 * Singleton flag supplier whose get calls zzoj.zzq() anew on every call and returns the result as
 * an Object.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class DynamicFlagSupplier implements FlagSupplier {
    public static final DynamicFlagSupplier INSTANCE = new DynamicFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition flagDefinition = Constants.BASE;
        return zzoj.zzq();
    }
}
