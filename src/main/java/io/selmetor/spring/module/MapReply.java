package io.selmetor.spring.module;

import io.selmetor.spring.installations.InstallationsApi;
import io.selmetor.spring.integrity.Provider;

/**
 * Provides the installations API from the performance module each time get() is called.
 */
public final class MapReply implements Provider<InstallationsApi> {
    private final TripleReply module;

    public MapReply(TripleReply module) {
        this.module = module;
    }

    public static MapReply create(TripleReply module) {
        return new MapReply(module);
    }

    @Override
    public InstallationsApi get() {
        return module.providesInstallations();
    }
}
