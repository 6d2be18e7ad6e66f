package io.selmetor.spring.analytics2;

/**
 * Finishes setting up the core on the worker thread, then applies the start-up settings.
 */
public final class InitTask implements Runnable {
    public final AnalyticsCore core;
    public final CoreInitParams params;

    public InitTask(AnalyticsCore core, CoreInitParams params) {
        this.core = core;
        this.params = params;
    }

    @Override
    public final void run() {
        AnalyticsCore.initialize(this.core, this.params);
        this.core.performInitialization(this.params.settingsRecord);
    }
}
