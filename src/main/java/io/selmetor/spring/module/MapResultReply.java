package io.selmetor.spring.module;

import com.google.firebase.perf.config.RemoteConfigManager;

import io.selmetor.spring.integrity.Provider;

/**
 * Provides the remote config manager from the performance module each time get() is called.
 */
public final class MapResultReply implements Provider<RemoteConfigManager> {
    private final TripleReply module;

    public MapResultReply(TripleReply module) {
        this.module = module;
    }

    public static MapResultReply create(TripleReply module) {
        return new MapResultReply(module);
    }

    @Override
    public RemoteConfigManager get() {
        return module.providesRemoteConfigManager();
    }
}
