/*
 * Singleton FlagSupplier whose get() returns zzoj.zzp() boxed, reading Constants.source first so
 * that class is initialized before the value is read.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class MeasurementPrefSupplier implements FlagSupplier {
  public static final MeasurementPrefSupplier INSTANCE = new MeasurementPrefSupplier();

  @Override
  public final Object get() {
    // Touches Constants before reading the flag.
    FlagSource source = Constants.source;
    return zzoj.zzp();
  }
}
