/*
 * Stand-in for a measurement config field message: the name of a field the server wants sent.
 */
package com.google.android.gms.internal.measurement;

public final class zzfb {
    private final String name;

    public zzfb(String name) {
        this.name = name;
    }

    public String zzb() {
        return name;
    }
}
