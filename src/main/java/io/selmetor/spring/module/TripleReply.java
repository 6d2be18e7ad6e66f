/*
 * Holds the four dependencies it was built with and returns them unchanged from the matching
 * provides methods. The Reply providers call these methods each time their get runs. The remote
 * config and the transport are held as lazy providers, so returning them does not look them up.
 * The remote config manager, the performance config and the session manager are not stored here;
 * each call fetches them from their getInstance singletons.
 */
package io.selmetor.spring.module;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import io.selmetor.spring.config.RemoteConfig;
import io.selmetor.spring.installations.InstallationsApi;
import io.selmetor.spring.lazy.LazyProvider;
import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.remoteconfig.RemoteConfigComponent;
import io.selmetor.spring.transport.TransportFactory;

/**
 * The module of the performance component: it hands out the app, the installations API and the
 * lazily looked-up remote config and transport it was made with, and the shared config and
 * session singletons.
 */
public class TripleReply {
    /**
     * These are set once in the constructor and never replaced, so repeated calls return the same
     * instances.
     */
    private final AppRegistry appRegistry;
    private final InstallationsApi installations;
    private final LazyProvider<RemoteConfigComponent> remoteConfigComponent;
    private final LazyProvider<TransportFactory> transportFactory;

    public TripleReply(AppRegistry appRegistry, InstallationsApi installations,
                       LazyProvider<RemoteConfigComponent> remoteConfigComponent,
                       LazyProvider<TransportFactory> transportFactory) {
        this.appRegistry = appRegistry;
        this.installations = installations;
        this.remoteConfigComponent = remoteConfigComponent;
        this.transportFactory = transportFactory;
    }

    public AppRegistry providesAppRegistry() {
        return appRegistry;
    }

    public InstallationsApi providesInstallations() {
        return installations;
    }

    /**
     * Returns the provider itself, not its value; the component is looked up only when a caller
     * invokes get on it.
     */
    public LazyProvider<RemoteConfigComponent> providesRemoteConfigComponent() {
        return remoteConfigComponent;
    }

    public LazyProvider<TransportFactory> providesTransportFactory() {
        return transportFactory;
    }

    /**
     * Nothing is cached here; each call defers to the manager's own getInstance.
     */
    public RemoteConfigManager providesRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    public RemoteConfig providesRemoteConfig() {
        return RemoteConfig.getInstance();
    }

    public SessionManager providesSessionManager() {
        return SessionManager.getInstance();
    }
}
