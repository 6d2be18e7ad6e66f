/*
 * Resolves one setting for a fixed app id by reading RemoteConfigStore's configValues map
 * directly. It does not trigger loadConfig, so it returns null until that app's config is cached,
 * and also when the key is absent.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzo;

import java.util.Map;

public final class ConfigValueReader implements zzo {
    public final RemoteConfigStore store;
    public final String appId;

    public ConfigValueReader(RemoteConfigStore store, String str) {
        this.store = store;
        this.appId = str;
    }

    @Override
    public final String zza(String str) {
        Map map = (Map) RemoteConfigStore.getConfigValues(this.store).get(this.appId);
        if (map == null || !map.containsKey(str)) {
            return null;
        }
        return (String) map.get(str);
    }
}
