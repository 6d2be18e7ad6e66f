package io.selmetor.spring.module;

import io.selmetor.spring.lazy.LazyProvider;
import io.selmetor.spring.remoteconfig.RemoteConfigComponent;
import io.selmetor.spring.integrity.Provider;

/**
 * Provides the lazy remote config component from the performance module each time get() is called.
 */
public final class ObjectReply implements Provider<LazyProvider<RemoteConfigComponent>> {
    private final TripleReply module;

    public ObjectReply(TripleReply module) {
        this.module = module;
    }

    public static ObjectReply create(TripleReply module) {
        return new ObjectReply(module);
    }

    @Override
    public LazyProvider<RemoteConfigComponent> get() {
        return module.providesRemoteConfigComponent();
    }
}
