/*
 * Runnable that defers one call to AdExposureTracker.beginAdExposure, carrying the tracker, a name
 * and a timestamp fixed when the task was built.
 */
package io.selmetor.spring.analytics2;

public final class HandlerTask implements Runnable {
    public final AdExposureTracker handler;
    public final String name;
    public final long timestamp;

    public HandlerTask(AdExposureTracker adExposureTracker, String name, long timestamp) {
        this.handler = adExposureTracker;
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        AdExposureTracker.beginAdExposure(this.handler, this.name, this.timestamp);
    }
}
