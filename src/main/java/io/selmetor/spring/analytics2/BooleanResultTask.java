package io.selmetor.spring.analytics2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the boolean test flag for the app and hands it to the waiting caller through the reference.
 */
public final class BooleanResultTask implements Runnable {
    public final MeasurementEventManager tracker;
    public final AtomicReference result;

    public BooleanResultTask(MeasurementEventManager tracker, AtomicReference result) {
        this.tracker = tracker;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (result) {
            try {
                result.set(tracker.appComponent.getSettingsHelper().getBooleanFlag(tracker.appComponent.getAppIdentity().getPackageName(), Constants.BOOLEAN_TEST_FLAG));
            } finally {
                result.notify();
            }
        }
    }
}
