/*
 * Stand-in for the Google Analytics for Firebase client (the object FirebaseAnalytics delegates to):
 * it hands each call on to the app's own measurement core (analytics2.AnalyticsCore), which sends
 * events and user properties to the in-app measurement service; nothing is uploaded.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import io.selmetor.spring.analytics2.AnalyticsCore;
import io.selmetor.spring.analytics2.ConditionalProperty;
import io.selmetor.spring.analytics2.EventCallback;

import java.util.List;
import java.util.Map;

public class zzef {
    public final AnalyticsCore core;
    private final String gmpAppId;
    private String minimumSessionDuration;

    public zzef(Context context, String gmpAppId) {
        this.core = AnalyticsCore.getInstance(context, null, null);
        this.gmpAppId = gmpAppId;
    }

    public int zza(String origin) {
        return core.getActivityTracker().getMaxConditionalPropertyCount(origin);
    }

    public long zzb() {
        return core.getClock().currentTimeMillis();
    }

    /** The app instance id the core keeps (under its tracker's current screen name). */
    public String zzl() {
        return core.getActivityTracker().getCurrentScreenName();
    }

    public String zzm() {
        return zzl();
    }

    public String zzn() {
        return gmpAppId;
    }

    public String zzo() {
        return core.getActivityTracker().getScreenName();
    }

    public String zzp() {
        ConditionalProperty screen = core.getSessionManager().getCurrentScreen();
        return screen == null ? null : screen.origin;
    }

    public List<Bundle> zzq(String origin, String prefix) {
        return core.getActivityTracker().getConditionalUserProperties(origin, prefix);
    }

    public Map<String, Object> zzr(String origin, String prefix, boolean includeInternal) {
        return core.getActivityTracker().getUserProperties(origin, prefix, includeInternal);
    }

    /** Clears the user property: a null value. */
    public void zzv(String name) {
        core.getActivityTracker().setUserPropertyChecked("app", name, null, false, zzb());
    }

    public void zzw(String origin, String name, Bundle params) {
        core.getActivityTracker().logEvent(origin, name, params);
    }

    public synchronized void zzx(String duration) {
        minimumSessionDuration = duration;
    }

    public void zzz(String origin, String name, Bundle value) {
        core.getActivityTracker().setUserPropertyChecked(origin, name, value, false, zzb());
    }

    public void zzE(Bundle params) {
        core.getActivityTracker().setDefaultEventParameters(params);
    }

    /** The listener is told of each event the core logs. */
    public void addEventListener(EventCallback listener) {
        core.getActivityTracker().addEventListener(listener);
    }
}
