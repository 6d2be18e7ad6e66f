/*
 * Stand-in for an event as Play services' edit-event script engine sees it: name, time and
 * parameters.
 */
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class zzaa {
    private final String name;
    private final long timestamp;
    private final Map<String, Object> params;

    public zzaa(String name, long timestamp, Map<String, Object> params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = Collections.unmodifiableMap(new HashMap<>(params));
    }

    public long zza() {
        return timestamp;
    }

    public String zzd() {
        return name;
    }

    public Map<String, Object> zzf() {
        return params;
    }
}
