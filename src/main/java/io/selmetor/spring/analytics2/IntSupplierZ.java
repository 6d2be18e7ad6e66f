package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class IntSupplierZ implements FlagSupplier {
    public static final IntSupplierZ INSTANCE = new IntSupplierZ();

    @Override
    public final Object get() {
        // Reads a Constants field before the value is taken.
        ConfigFlag flag = Constants.BASE_FLAG;
        // The cast narrows the result to int, so out-of-range values are not kept unchanged.
        return Integer.valueOf((int) zzoj.zzz());
    }
}
