/*
 * Stand-in for Firebase Performance's remote config manager: one shared instance per process;
 * nothing is fetched from Firebase.
 */
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
