/*
 * Stand-in for a measurement config entry message: one key and its value.
 */
package com.google.android.gms.internal.measurement;

public final class zzfj {
    private final String key;
    private final String value;

    public zzfj(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String zzb() {
        return key;
    }

    public String zzc() {
        return value;
    }
}
