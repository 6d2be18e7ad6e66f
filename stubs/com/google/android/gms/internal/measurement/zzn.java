/*
 * Stand-in for a named function the edit-event script engine offers to scripts, backed by a
 * value reader.
 */
package com.google.android.gms.internal.measurement;

public class zzn {
    public final String name;
    public final zzo reader;

    public zzn(String name, zzo reader) {
        this.name = name;
        this.reader = reader;
    }

    public String zza(String key) {
        return reader.zza(key);
    }
}
