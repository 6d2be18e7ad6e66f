package io.selmetor.spring.core;

import io.selmetor.spring.remoteconfig.RemoteConfigSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the remote config values last activated, for crash reports; updates are dropped while
 * data collection is off.
 */
public class RemoteConfigHolder implements RemoteConfigSource.Listener {
    private final CollectionSettings collectionSettings;
    private volatile Map<String, String> values = Collections.emptyMap();

    public RemoteConfigHolder(CollectionSettings collectionSettings) {
        this.collectionSettings = collectionSettings;
    }

    @Override
    public void onUpdate(Map<String, String> values) {
        if (collectionSettings.isAutomaticDataCollectionEnabled()) {
            this.values = Collections.unmodifiableMap(new HashMap<>(values));
        }
    }

    public Map<String, String> getValues() {
        return values;
    }
}
