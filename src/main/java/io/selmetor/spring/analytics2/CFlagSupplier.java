/*
 * Two singleton FlagSupplier implementations. Each get() reads a static FlagSource from Constants,
 * which forces Constants to initialize, and then returns the matching flag value unchanged.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class CFlagSupplier implements FlagSupplier {
   public static final CFlagSupplier INSTANCE = new CFlagSupplier();

   @Override
   public final Object get() {
      FlagSource source = Constants.flagSource;
      return zzoj.zzc();
   }
}

final class RFlagSupplier implements FlagSupplier {
  public static final RFlagSupplier INSTANCE = new RFlagSupplier();

  @Override
  public final Object get() {
    // Touches Constants before reading the flag.
    FlagSource source = Constants.source;
    return zzoj.zzr();
  }
}
