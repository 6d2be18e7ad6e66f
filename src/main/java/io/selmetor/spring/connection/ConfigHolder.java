/*
 * Process-wide holder of the current ClientInfo. The single instance is created lazily on the
 * first getInstance call.
 */
package io.selmetor.spring.connection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ConfigHolder {
    public static final ClientInfo defaultConfig = new ClientInfo(0, false, false, 0, 0);

    @Nullable
    public static ConfigHolder instance;

    @Nullable
    public ClientInfo config;

    /**
     * Passing null always resets to defaultConfig. Otherwise the new config replaces the stored
     * one only if none is stored or its version is strictly higher. Example: with version 3
     * stored, an incoming 3 is ignored and an incoming 4 is kept.
     */
    public final synchronized void setConfig(@Nullable ClientInfo config) {
        if (config == null) {
            this.config = defaultConfig;
            return;
        }

        if (this.config == null || this.config.getVersion() < config.getVersion()) {
            this.config = config;
        }
    }

    @NonNull
    public static synchronized ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder();
        }
        return instance;
    }

    @Nullable
    public ClientInfo getConfig() {
        return config;
    }
}
