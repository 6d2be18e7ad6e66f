/*
 * Stand-in for the Google Analytics for Firebase client (the object FirebaseAnalytics delegates to):
 * keeps events, default parameters and user properties in this process; nothing is uploaded.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class zzef {
    public static final int MAX_USER_PROPERTIES = 25;

    private final String gmpAppId;
    private String appInstanceId;
    private String screenName;
    private String screenClass;
    private String minimumSessionDuration;
    private final Bundle defaultParameters = new Bundle();
    private final Map<String, Bundle> userProperties = new LinkedHashMap<>();
    public final List<Bundle> loggedEvents = new ArrayList<>();

    public zzef(String gmpAppId) {
        this.gmpAppId = gmpAppId;
    }

    public int zza(String origin) {
        return MAX_USER_PROPERTIES;
    }

    public long zzb() {
        return System.currentTimeMillis();
    }

    /** The app instance id, made once per client. */
    public synchronized String zzl() {
        if (appInstanceId == null) {
            appInstanceId = UUID.randomUUID().toString();
        }
        return appInstanceId;
    }

    public String zzm() {
        return zzl();
    }

    public String zzn() {
        return gmpAppId;
    }

    public String zzo() {
        return screenName;
    }

    public String zzp() {
        return screenClass;
    }

    /** Properties whose name starts with the given prefix (all when null). */
    public synchronized List<Bundle> zzq(String origin, String prefix) {
        List<Bundle> result = new ArrayList<>();
        for (Map.Entry<String, Bundle> entry : userProperties.entrySet()) {
            if (prefix == null || entry.getKey().startsWith(prefix)) {
                result.add(new Bundle(entry.getValue()));
            }
        }
        return result;
    }

    /** As zzq keyed by name; names starting with "_" are internal and kept only when asked for. */
    public synchronized Map<String, Object> zzr(String origin, String prefix, boolean includeInternal) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Bundle> entry : userProperties.entrySet()) {
            String name = entry.getKey();
            if ((prefix == null || name.startsWith(prefix)) && (includeInternal || !name.startsWith("_"))) {
                result.put(name, new Bundle(entry.getValue()));
            }
        }
        return result;
    }

    public synchronized void zzv(String name) {
        userProperties.remove(name);
    }

    /** Records the event with the default parameters under its own. */
    public synchronized void zzw(String origin, String name, Bundle params) {
        Bundle event = new Bundle(defaultParameters);
        if (params != null) {
            event.putAll(params);
        }
        event.putString("_o", origin);
        event.putString("_n", name);
        if ("screen_view".equals(name) && params != null) {
            screenName = params.getString("screen_name", screenName);
            screenClass = params.getString("screen_class", screenClass);
        }
        loggedEvents.add(event);
    }

    public synchronized void zzx(String duration) {
        minimumSessionDuration = duration;
    }

    public synchronized void zzz(String origin, String name, Bundle value) {
        userProperties.put(name, value == null ? new Bundle() : new Bundle(value));
    }

    /** A null bundle clears the default parameters. */
    public synchronized void zzE(Bundle params) {
        defaultParameters.clear();
        if (params != null) {
            defaultParameters.putAll(params);
        }
    }
}
