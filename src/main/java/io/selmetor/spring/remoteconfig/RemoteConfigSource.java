package io.selmetor.spring.remoteconfig;

import java.util.Map;

/**
 * Remote config that tells its registered listeners each set of values it activates.
 */
public interface RemoteConfigSource {

    void register(Listener listener);

    interface Listener {
        void onUpdate(Map<String, String> values);
    }
}
