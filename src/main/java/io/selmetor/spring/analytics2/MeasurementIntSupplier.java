/*
 * Singleton FlagSupplier whose get() returns zzoj.zzA() cast to int, so the boxed result is always
 * an Integer, with Constants initialized first.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class MeasurementIntSupplier implements FlagSupplier {
  public static final MeasurementIntSupplier INSTANCE = new MeasurementIntSupplier();

  @Override
  public final Object get() {
    // Touches Constants before reading the flag.
    FlagSource source = Constants.source;
    return (int) zzoj.zzA();
  }
}
