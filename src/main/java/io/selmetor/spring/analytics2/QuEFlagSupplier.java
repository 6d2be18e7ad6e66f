/*
 * Singleton flag supplier that loads Constants through flagSource and returns zzqu.zze() as it is.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzqu;

public final class QuEFlagSupplier implements FlagSupplier {
   public static final QuEFlagSupplier INSTANCE = new QuEFlagSupplier();

   @Override
   public final Object get() {
      FlagSource source = Constants.flagSource;
      return zzqu.zze();
   }
}
