/*
 * Holds how long to wait for an install deeplink and a flag that is reported as the
 * install-enabled switch. Both values come from fixed defaults or from a JSON map, where each
 * missing key falls back to the same defaults. toConfigMap writes them back under the same keys.
 * The wait is stored in seconds and returned in milliseconds through TimeUtils.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.util.TimeUtils;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

/**
 * The configuration needed to control install deeplink waiting time.
 */
@AnyThread
public final class InstantAppsConfig implements InstallConfig {

    // install configuration
    public final double installDeeplinkWaitSeconds;
    /**
     * This flag is what isInstallEnabled returns, so the install_deeplink_clicks_kill key decides
     * whether the install step counts as enabled.
     */
    public final boolean installDeeplinkClicksKill;

    public InstantAppsConfig() {
        this.installDeeplinkWaitSeconds = 10.0;
        this.installDeeplinkClicksKill = true;
    }

    public InstantAppsConfig(
            double installDeeplinkWaitSeconds,
            boolean installDeeplinkClicksKill
    ) {
        this.installDeeplinkWaitSeconds = installDeeplinkWaitSeconds;
        this.installDeeplinkClicksKill = installDeeplinkClicksKill;
    }

    /**
     * An empty map gives 10 seconds of wait and a true flag, the same as defaults().
     */
    @NonNull
    public static InstallConfig fromJson(@NonNull JsonObjectOps json) {

        double installDeeplinkWaitSeconds = json.optDouble("install_deeplink_wait", 10.0);
        boolean installDeeplinkClicksKill = json.optBoolean("install_deeplink_clicks_kill", Boolean.TRUE);

        return new InstantAppsConfig(
                installDeeplinkWaitSeconds,
                installDeeplinkClicksKill
        );
    }

    @NonNull
    public static InstallConfig defaults() {
        return new InstantAppsConfig();
    }

    @Override
    public long getDelayMillis() {
        return TimeUtils.secondsToMillis(installDeeplinkWaitSeconds);
    }

    @Override
    public boolean isInstallEnabled() {
        return installDeeplinkClicksKill;
    }

    /**
     * Key names here match those read in fromJson, so this map can be parsed back into equal
     * settings.
     */
    @NonNull
    @Override
    public JsonObjectOps toConfigMap() {
        JsonObjectOps json = JsonObjectWrapper.empty();
        json.put("install_deeplink_wait", installDeeplinkWaitSeconds);
        json.put("install_deeplink_clicks_kill", installDeeplinkClicksKill);
        return json;
    }
}
