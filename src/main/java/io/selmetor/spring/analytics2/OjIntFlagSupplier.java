/*
 * Singleton flag supplier whose get calls zzoj.zzD() on every call and returns the result cast to
 * int, boxed as an Integer.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class OjIntFlagSupplier implements FlagSupplier {
    public static final OjIntFlagSupplier INSTANCE = new OjIntFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition flagDefinition = Constants.BASE;
        return (int) zzoj.zzD();
    }
}
