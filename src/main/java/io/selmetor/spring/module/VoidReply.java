package io.selmetor.spring.module;

import io.selmetor.spring.config.RemoteConfig;
import io.selmetor.spring.integrity.Provider;

/**
 * Provides the performance config from the performance module each time get() is called.
 */
public final class VoidReply implements Provider<RemoteConfig> {
    private final TripleReply module;

    public VoidReply(TripleReply module) {
        this.module = module;
    }

    public static VoidReply create(TripleReply module) {
        return new VoidReply(module);
    }

    @Override
    public RemoteConfig get() {
        return module.providesRemoteConfig();
    }
}
