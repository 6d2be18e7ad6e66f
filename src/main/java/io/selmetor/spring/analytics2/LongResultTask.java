package io.selmetor.spring.analytics2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the long test flag for the app and hands it to the waiting caller through the reference.
 */
public final class LongResultTask implements Runnable {
    public final MeasurementEventManager tracker;
    public final AtomicReference result;

    public LongResultTask(MeasurementEventManager tracker, AtomicReference result) {
        this.tracker = tracker;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (result) {
            try {
                result.set(tracker.appComponent.getSettingsHelper().getLongFlag(tracker.appComponent.getAppIdentity().getPackageName(), Constants.LONG_TEST_FLAG));
            } finally {
                result.notify();
            }
        }
    }
}
