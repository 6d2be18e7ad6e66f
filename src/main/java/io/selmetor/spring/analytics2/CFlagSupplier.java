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
