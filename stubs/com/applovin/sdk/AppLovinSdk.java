/*
 * Stand-in for the AppLovin SDK (the ad network is a service that is not rebuilt here): one
 * instance per application; as no ad networks are mediated here, the mediation debugger has
 * nothing to show.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    public final Context context;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context.getApplicationContext());
        }
        return instance;
    }

    public void showMediationDebugger() {
    }
}
