/*
 * Wires a PerformanceManager from one TripleReply module. The Builder checks that a module was set
 * before construction, the constructor calls initialize, and initialize turns the module into
 * seven providers and passes them to PerformanceManagerFactory. The factory's provider is wrapped
 * by LazyProvider.of, and getPerformanceManager reads from that wrapper on each call.
 */
package io.selmetor.spring.performance;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.config.RemoteConfig;
import io.selmetor.spring.integrity.Provider;
import io.selmetor.spring.installations.InstallationsApi;
import io.selmetor.spring.lazy.LazyProvider;
import io.selmetor.spring.module.BoolReply;
import io.selmetor.spring.module.EmptyReply;
import io.selmetor.spring.module.MapReply;
import io.selmetor.spring.module.MapResultReply;
import io.selmetor.spring.module.ObjectReply;
import io.selmetor.spring.module.TripleReply;
import io.selmetor.spring.module.ValueReply;
import io.selmetor.spring.module.VoidReply;
import io.selmetor.spring.perf.PerformanceManager;
import io.selmetor.spring.perf.PerformanceManagerFactory;
import io.selmetor.spring.remoteconfig.RemoteConfigComponent;
import io.selmetor.spring.transport.TransportFactory;

public final class PerformanceComponentImpl implements PerformanceComponent {
    /**
     * These fields are public and not final. They are assigned only in initialize, which the
     * constructor runs.
     */
    public Provider<SessionManager> sessionManagerProvider;
    public Provider<AppRegistry> appRegistryProvider;
    public Provider<LazyProvider<RemoteConfigComponent>> remoteConfigComponentProvider;
    public Provider<InstallationsApi> installationsProvider;
    public Provider<LazyProvider<TransportFactory>> transportFactoryProvider;
    public Provider<RemoteConfigManager> remoteConfigManagerProvider;
    public Provider<RemoteConfig> remoteConfigProvider;
    public Provider<PerformanceManager> performanceManagerProvider;

    public static final class Builder {
        public TripleReply module;

        public Builder() {
        }

        public PerformanceComponent build() {
            // An unset module is caught here, before the constructor ever sees it.
            io.selmetor.spring.di.Checks.requireSet(this.module, TripleReply.class);
            return new PerformanceComponentImpl(this.module);
        }

        public Builder setModule(TripleReply module) {
            // The value returned by Checks.notNull is the one stored, so build sees whatever that
            // check passes back.
            this.module = (TripleReply) io.selmetor.spring.di.Checks.notNull(module);
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every provider is derived from the same module. They are created first because the factory
     * takes them as arguments, in the factory's own parameter order.
     */
    public final void initialize(TripleReply module) {
        this.appRegistryProvider = BoolReply.create(module);
        this.remoteConfigComponentProvider = ObjectReply.create(module);
        this.installationsProvider = MapReply.create(module);
        this.transportFactoryProvider = EmptyReply.create(module);
        this.remoteConfigManagerProvider = MapResultReply.create(module);
        this.remoteConfigProvider = VoidReply.create(module);
        this.sessionManagerProvider = ValueReply.create(module);
        // getPerformanceManager goes through this wrapper, not through the factory's provider
        // directly.
        this.performanceManagerProvider = io.selmetor.spring.integrity.LazyProvider.of(PerformanceManagerFactory.create(this.appRegistryProvider, this.remoteConfigComponentProvider, this.installationsProvider, this.transportFactoryProvider, this.remoteConfigManagerProvider, this.remoteConfigProvider, this.sessionManagerProvider));
    }

    @Override // io.selmetor.spring.performance.PerformanceComponent
    public PerformanceManager getPerformanceManager() {
        // Calls get() on every request. Whether callers share one manager is decided by the
        // provider chain built in initialize.
        return this.performanceManagerProvider.get();
    }

    /**
     * Builder.build checks the module before calling this constructor, but direct callers skip
     * that check.
     */
    public PerformanceComponentImpl(TripleReply module) {
        initialize(module);
    }
}
