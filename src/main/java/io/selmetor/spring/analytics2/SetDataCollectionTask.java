package io.selmetor.spring.analytics2;

/**
 * Applies the app's data collection choice on the worker thread and remembers it as set through
 * the API.
 */
public final class SetDataCollectionTask implements Runnable {
    public final MeasurementEventManager owner;
    public final Boolean enabled;

    public SetDataCollectionTask(MeasurementEventManager owner, Boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        MeasurementEventManager.invokeSetMeasurementEnabled(this.owner, this.enabled, true);
    }
}
