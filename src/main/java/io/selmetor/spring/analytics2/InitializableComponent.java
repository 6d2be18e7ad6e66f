/*
 * Base for measurement components that may be initialized at most once. Construction bumps the
 * core's component count. initializeOnce or initialize2 later marks the component initialized in
 * the core and sets the local flag, and a call after the flag is set throws. checkInitialized lets
 * other methods refuse to run before that.
 */
package io.selmetor.spring.analytics2;

import androidx.annotation.WorkerThread;

public abstract class InitializableComponent extends MeasurementComponentBase {
    public boolean initialized;

    public abstract boolean onInitializeImpl();

    public InitializableComponent(AnalyticsCore analyticsCore) {
        super(analyticsCore);
        core.incrementComponentCount();
    }

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    @WorkerThread
    public void onInitialize() {
    }

    public final void initializeOnce() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // onInitialize runs first; if it throws, neither the core mark nor the flag is set.
        onInitialize();
        this.core.markComponentInitialized();
        this.initialized = true;
    }

    public final void initialize2() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The component is marked only when onInitializeImpl returns false. A true result leaves
        // initialized false, so either init method can run again.
        if (!onInitializeImpl()) {
            this.core.markComponentInitialized();
            this.initialized = true;
        }
    }
}
