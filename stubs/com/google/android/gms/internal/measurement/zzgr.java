/*
 * Stand-in for an edit-event script activity message: the activity's name.
 */
package com.google.android.gms.internal.measurement;

public final class zzgr {
    private final String name;

    public zzgr(String name) {
        this.name = name;
    }

    public String zzb() {
        return name;
    }
}
