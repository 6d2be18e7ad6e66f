/*
 * Singleton flag supplier that loads Constants through flagSource and returns zzqu.zzd() as it is.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzqu;

public final class DQuFlagSupplier implements FlagSupplier {
   public static final DQuFlagSupplier INSTANCE = new DQuFlagSupplier();

   @Override
   public final Object get() {
      FlagSource source = Constants.flagSource;
      return zzqu.zzd();
   }
}
