/*
 * Singleton flag supplier that loads Constants through flagSource and returns zzoj.zzw() as it is.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzoj;

public final class WFlagSupplier implements FlagSupplier {
   public static final WFlagSupplier INSTANCE = new WFlagSupplier();

   @Override
   public final Object get() {
      FlagSource source = Constants.flagSource;
      return zzoj.zzw();
   }
}
