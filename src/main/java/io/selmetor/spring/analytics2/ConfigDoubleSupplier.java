/*
 * Singleton FlagSupplier whose get() returns zzoy.zzd() boxed, after a static read that forces
 * Constants to initialize first.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoy;

public final class ConfigDoubleSupplier implements FlagSupplier {
  public static final ConfigDoubleSupplier INSTANCE = new ConfigDoubleSupplier();

  @Override
  public final Object get() {
    // Touches Constants before reading the flag.
    FlagSource source = Constants.source;
    return zzoy.zzd();
  }
}
