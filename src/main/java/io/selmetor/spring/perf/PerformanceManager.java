/*
 * Holds the dependencies one performance monitor uses: the app registry, the installations API,
 * the remote config manager and config, and the session manager. The remote config component and
 * the transport factory are kept as LazyProvider wrappers rather than as values. Every field is
 * final and set only by the constructor, which runs no checks, so null arguments are stored as
 * given.
 */
package io.selmetor.spring.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import io.selmetor.spring.config.RemoteConfig;
import io.selmetor.spring.installations.InstallationsApi;
import io.selmetor.spring.lazy.LazyProvider;
import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.remoteconfig.RemoteConfigComponent;
import io.selmetor.spring.transport.TransportFactory;

/**
 * Performance monitoring for one app, holding what it reads its settings from and sends through.
 */
public class PerformanceManager {
    public final AppRegistry appRegistry;
    /**
     * Stores the provider itself; the constructor never calls it.
     */
    public final LazyProvider<RemoteConfigComponent> remoteConfigComponent;
    public final InstallationsApi installations;
    public final LazyProvider<TransportFactory> transportFactory;
    public final RemoteConfigManager remoteConfigManager;
    public final RemoteConfig config;
    public final SessionManager sessionManager;

    public PerformanceManager(AppRegistry appRegistry, LazyProvider<RemoteConfigComponent> remoteConfigComponent,
                              InstallationsApi installations, LazyProvider<TransportFactory> transportFactory,
                              RemoteConfigManager remoteConfigManager, RemoteConfig config, SessionManager sessionManager) {
        this.appRegistry = appRegistry;
        this.remoteConfigComponent = remoteConfigComponent;
        this.installations = installations;
        this.transportFactory = transportFactory;
        this.remoteConfigManager = remoteConfigManager;
        this.config = config;
        this.sessionManager = sessionManager;
    }
}
