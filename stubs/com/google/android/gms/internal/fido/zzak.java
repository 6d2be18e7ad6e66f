// Stands in for Play services FIDO's obfuscated Objects helper (com.google.android.gms.internal.fido.zzak):
// zza(Object) starts a toString helper named after the object's class, built on Guava.
package com.google.android.gms.internal.fido;

import com.google.common.base.MoreObjects;

public final class zzak {
    public static zzaj zza(Object self) {
        return new zzaj(MoreObjects.toStringHelper(self));
    }
}
