/*
 * Defers a call to AdExposureTracker.resetExposureStartTimes, capturing the tracker and timestamp
 * now and passing them unchanged when an executor runs it.
 */
package io.selmetor.spring.analytics2;

public final class DelayedTask implements Runnable {
    public final AdExposureTracker tracker;
    public final long timestamp;

    public DelayedTask(AdExposureTracker adExposureTracker, long j) {
        this.tracker = adExposureTracker;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        AdExposureTracker.resetExposureStartTimes(this.tracker, this.timestamp);
    }
}
