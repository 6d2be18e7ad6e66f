/*
 * Singleton flag supplier that loads Constants through flagSource and returns zzoj.zze() as it is.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class EFlagSupplier implements FlagSupplier {
   public static final EFlagSupplier INSTANCE = new EFlagSupplier();

   @Override
   public final Object get() {
      FlagSource source = Constants.flagSource;
      return zzoj.zze();
   }
}
