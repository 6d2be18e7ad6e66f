package io.selmetor.spring.module;

import io.selmetor.spring.lazy.LazyProvider;
import io.selmetor.spring.transport.TransportFactory;
import io.selmetor.spring.integrity.Provider;

/**
 * Provides the lazy transport factory from the performance module each time get() is called.
 */
public final class EmptyReply implements Provider<LazyProvider<TransportFactory>> {
    private final TripleReply module;

    public EmptyReply(TripleReply module) {
        this.module = module;
    }

    public static EmptyReply create(TripleReply module) {
        return new EmptyReply(module);
    }

    @Override
    public LazyProvider<TransportFactory> get() {
        return module.providesTransportFactory();
    }
}
