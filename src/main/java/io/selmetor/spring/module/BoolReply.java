package io.selmetor.spring.module;

import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.integrity.Provider;

/**
 * Provides the app from the performance module each time get() is called.
 */
public final class BoolReply implements Provider<AppRegistry> {
    private final TripleReply module;

    public BoolReply(TripleReply module) {
        this.module = module;
    }

    public static BoolReply create(TripleReply module) {
        return new BoolReply(module);
    }

    @Override
    public AppRegistry get() {
        return module.providesAppRegistry();
    }
}
