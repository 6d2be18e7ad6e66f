/*
 * Singleton flag supplier that loads Constants through flagSource and returns zzoj.zzh() cast to
 * int.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class HFlagSupplier implements FlagSupplier {
   public static final HFlagSupplier INSTANCE = new HFlagSupplier();

   @Override
   public final Object get() {
      FlagSource source = Constants.flagSource;
      return (int) zzoj.zzh();
   }
}
