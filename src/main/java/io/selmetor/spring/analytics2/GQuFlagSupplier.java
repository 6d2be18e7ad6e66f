/*
 * Singleton flag supplier that loads Constants through flagSource and returns zzqu.zzg() as it is.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzqu;

public final class GQuFlagSupplier implements FlagSupplier {
   public static final GQuFlagSupplier INSTANCE = new GQuFlagSupplier();

   @Override
   public final Object get() {
      FlagSource source = Constants.flagSource;
      return zzqu.zzg();
   }
}
