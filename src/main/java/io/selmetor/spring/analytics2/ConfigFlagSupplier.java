/*
 * Singleton FlagSupplier whose get() returns zzql.zzc() boxed, after a static read that forces
 * Constants to initialize first.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzql;

public final class ConfigFlagSupplier implements FlagSupplier {
  public static final ConfigFlagSupplier INSTANCE = new ConfigFlagSupplier();

  @Override
  public final Object get() {
    // Touches Constants before reading the flag.
    FlagSource source = Constants.source;
    return zzql.zzc();
  }
}
