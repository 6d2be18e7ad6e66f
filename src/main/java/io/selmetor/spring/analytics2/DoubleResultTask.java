package io.selmetor.spring.analytics2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the double test flag for the app and hands it to the waiting caller through the reference.
 */
public final class DoubleResultTask implements Runnable {
    public final MeasurementEventManager tracker;
    public final AtomicReference result;

    public DoubleResultTask(MeasurementEventManager tracker, AtomicReference result) {
        this.tracker = tracker;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (result) {
            try {
                result.set(tracker.appComponent.getSettingsHelper().getDoubleFlag(tracker.appComponent.getAppIdentity().getPackageName(), Constants.DOUBLE_TEST_FLAG));
            } finally {
                result.notify();
            }
        }
    }
}
