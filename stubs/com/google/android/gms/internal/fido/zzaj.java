// Stands in for Play services FIDO's obfuscated ToStringHelper (com.google.android.gms.internal.fido.zzaj):
// collects name=value pairs and prints ClassName{name=value, ...}, via Guava's helper.
package com.google.android.gms.internal.fido;

import com.google.common.base.MoreObjects;

public final class zzaj {
    private final MoreObjects.ToStringHelper helper;

    zzaj(MoreObjects.ToStringHelper helper) {
        this.helper = helper;
    }

    public zzaj zza(String name, int value) {
        helper.add(name, value);
        return this;
    }

    public zzaj zzb(String name, Object value) {
        helper.add(name, value);
        return this;
    }

    @Override
    public String toString() {
        return helper.toString();
    }
}
