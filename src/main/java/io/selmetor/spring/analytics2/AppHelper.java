package io.selmetor.spring.analytics2;

/**
 * A part of the measurement core with a setup step. It is counted with the core when built and
 * reported once set up. onInitialize sets it up at once unless isEnabled asks for the setup to be
 * finished later by finishInitialization.
 */
public abstract class AppHelper extends AppMeasurementBaseComponent {
    public boolean initialized;

    public AppHelper(AnalyticsCore core) {
        super(core);
        core.incrementComponentCount();
    }

    /** True when the setup is finished later by finishInitialization. */
    public abstract boolean isEnabled();

    public final boolean isInitialized() {
        return initialized;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void onInitialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!isEnabled()) {
            core.markComponentInitialized();
            initialized = true;
        }
    }

    public final void finishInitialization() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        core.markComponentInitialized();
        initialized = true;
    }
}
