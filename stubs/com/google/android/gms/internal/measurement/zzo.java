/*
 * Stand-in for a value reader the edit-event script engine calls: a value for a key, or null.
 */
package com.google.android.gms.internal.measurement;

public interface zzo {
    String zza(String key);
}
