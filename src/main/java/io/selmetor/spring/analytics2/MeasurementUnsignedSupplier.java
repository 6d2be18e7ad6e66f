/*
 * Singleton FlagSupplier whose get() returns zzoj.zzu() boxed, reading Constants.source first so
 * that class is initialized before the value is read.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class MeasurementUnsignedSupplier implements FlagSupplier {
  public static final MeasurementUnsignedSupplier INSTANCE = new MeasurementUnsignedSupplier();

  @Override
  public final Object get() {
    // Touches Constants before reading the flag.
    FlagSource source = Constants.source;
    return zzoj.zzu();
  }
}
