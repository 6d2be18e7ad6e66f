/*
 * Reads an integer flag for the app's package from settings and hands it to a waiting thread
 * through a shared AtomicReference.
 */
package io.selmetor.spring.analytics2;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceFetchTask implements Runnable {
    public final MeasurementEventManager tracker;
    public final AtomicReference result;

    public ReferenceFetchTask(MeasurementEventManager tracker, AtomicReference result) {
        this.tracker = tracker;
        this.result = result;
    }

    @Override
    public final void run() {
       // Notify runs in finally so a thread waiting on result wakes even when the lookup throws,
       // in which case result stays unset.
       synchronized(result) {
            try {
                result.set(tracker.appComponent.getSettingsHelper().getIntFlag(tracker.appComponent.getAppIdentity().getPackageName(), Constants.REFERENCE_TASK_FLAG));
            } finally {
                result.notify();
            }

        }
    }
}
