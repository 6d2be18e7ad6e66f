/*
 * Shared stateless supplier whose get casts the result of zzoj.zzB() to int and returns it boxed
 * as an Integer.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class IntFlagSupplier implements FlagSupplier {
    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition later = Constants.DEFAULT_FLAG;
        return (int) zzoj.zzB();
    }
}
