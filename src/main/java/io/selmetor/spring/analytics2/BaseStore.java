package io.selmetor.spring.analytics2;

import io.selmetor.spring.connection.Preconditions;

/**
 * A part of the measurement service. The service is reachable under each of the names the parts
 * use for it, and its core under runtime and services. isSupported is the part's own setup step,
 * run once by initialize.
 */
public abstract class BaseStore {
    public final AppMeasurementImpl owner;
    public final AppMeasurementImpl measurement;
    public final AppMeasurementImpl appMeasurement;
    public final AppMeasurementImpl core;
    public final AnalyticsCore runtime;
    public final AnalyticsCore services;
    public boolean initialized;

    public BaseStore(AppMeasurementImpl appMeasurement) {
        Preconditions.checkNotNull(appMeasurement);
        this.owner = appMeasurement;
        this.measurement = appMeasurement;
        this.appMeasurement = appMeasurement;
        this.core = appMeasurement;
        this.runtime = appMeasurement.getCore();
        this.services = this.runtime;
    }

    public abstract boolean isSupported();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        isSupported();
        this.initialized = true;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void checkOnWorkerThread() {
        this.runtime.getScheduler().assertOnWorkerThread();
    }
}
