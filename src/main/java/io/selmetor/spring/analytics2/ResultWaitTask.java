/*
 * Runnable that stores the app's string flag in a shared AtomicReference and wakes a waiter. It
 * holds the reference's own monitor while setting and notifying, so a thread waiting on that
 * object sees the value once woken; notify wakes only one waiter.
 */
package io.selmetor.spring.analytics2;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultWaitTask implements Runnable {
    public final MeasurementEventManager manager;
    public final AtomicReference result;

    public ResultWaitTask(MeasurementEventManager measurementEventManager, AtomicReference atomicReference) {
        this.manager = measurementEventManager;
        this.result = atomicReference;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                this.result.set(this.manager.core.getSettingsHelper().getStringFlag(this.manager.core.getAppIdentity().getAppId(), Constants.APP_STRING_FLAG));
            } finally {
                // Wake the thread waiting for the result, even if the lookup failed.
                this.result.notify();
            }
        }
    }
}
