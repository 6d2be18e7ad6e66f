/*
 * Singleton flag supplier that loads Constants through flagSource and returns zzoj.zzd() cast to
 * int.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class DFlagSupplier implements FlagSupplier {
   public static final DFlagSupplier INSTANCE = new DFlagSupplier();

   @Override
   public final Object get() {
      FlagSource source = Constants.flagSource;
      return (int) zzoj.zzd();
   }
}
