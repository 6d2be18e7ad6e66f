package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class IntSupplierX implements FlagSupplier {
    public static final IntSupplierX INSTANCE = new IntSupplierX();

    @Override
    public final Object get() {
        // Reads a Constants field before the value is taken.
        ConfigFlag flag = Constants.BASE_FLAG;
        // The result is cast to int before boxing, so values outside int range are altered.
        return Integer.valueOf((int) zzoj.zzx());
    }
}
