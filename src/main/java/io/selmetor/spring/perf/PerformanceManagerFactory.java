/*
 * Provider that builds a PerformanceManager from seven other providers. It keeps the providers
 * rather than their values. Each get() calls every provider again and passes the results to the
 * PerformanceManager constructor in the same order. Every call therefore yields a new instance
 * reflecting whatever each provider returns at that moment, and nothing is cached between calls.
 * The two providers typed as LazyProvider return the lazy wrapper, which is passed on without
 * being resolved.
 */
package io.selmetor.spring.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import io.selmetor.spring.config.RemoteConfig;
import io.selmetor.spring.installations.InstallationsApi;
import io.selmetor.spring.integrity.Provider;
import io.selmetor.spring.lazy.LazyProvider;
import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.remoteconfig.RemoteConfigComponent;
import io.selmetor.spring.transport.TransportFactory;

/**
 * Makes a new PerformanceManager from the current value of each provider on every get().
 */
public final class PerformanceManagerFactory implements Provider<PerformanceManager> {
    private final Provider<AppRegistry> appRegistry;
    private final Provider<LazyProvider<RemoteConfigComponent>> remoteConfigComponent;
    private final Provider<InstallationsApi> installations;
    /**
     * Yields a LazyProvider rather than a TransportFactory, so get() never resolves the transport
     * factory itself.
     */
    private final Provider<LazyProvider<TransportFactory>> transportFactory;
    private final Provider<RemoteConfigManager> remoteConfigManager;
    private final Provider<RemoteConfig> config;
    private final Provider<SessionManager> sessionManager;

    public PerformanceManagerFactory(Provider<AppRegistry> appRegistry,
                                     Provider<LazyProvider<RemoteConfigComponent>> remoteConfigComponent,
                                     Provider<InstallationsApi> installations,
                                     Provider<LazyProvider<TransportFactory>> transportFactory,
                                     Provider<RemoteConfigManager> remoteConfigManager,
                                     Provider<RemoteConfig> config,
                                     Provider<SessionManager> sessionManager) {
        this.appRegistry = appRegistry;
        this.remoteConfigComponent = remoteConfigComponent;
        this.installations = installations;
        this.transportFactory = transportFactory;
        this.remoteConfigManager = remoteConfigManager;
        this.config = config;
        this.sessionManager = sessionManager;
    }

    /**
     * Equivalent to the constructor, taking the same arguments in the same order.
     */
    public static PerformanceManagerFactory create(Provider<AppRegistry> appRegistry,
                                                   Provider<LazyProvider<RemoteConfigComponent>> remoteConfigComponent,
                                                   Provider<InstallationsApi> installations,
                                                   Provider<LazyProvider<TransportFactory>> transportFactory,
                                                   Provider<RemoteConfigManager> remoteConfigManager,
                                                   Provider<RemoteConfig> config,
                                                   Provider<SessionManager> sessionManager) {
        return new PerformanceManagerFactory(appRegistry, remoteConfigComponent, installations, transportFactory,
                remoteConfigManager, config, sessionManager);
    }

    @Override
    public PerformanceManager get() {
        // Java evaluates the arguments left to right, so the providers are called in that order.
        // An exception from any of them escapes get() after the earlier ones have already been
        // called, and no manager is built.
        return new PerformanceManager(appRegistry.get(), remoteConfigComponent.get(), installations.get(),
                transportFactory.get(), remoteConfigManager.get(), config.get(), sessionManager.get());
    }
}
