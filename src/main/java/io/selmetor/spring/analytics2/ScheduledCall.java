/*
 * Holds a tracker, a name and a timestamp so that AdExposureTracker.endAdExposure can be called
 * with them later, when this Runnable is run.
 */
package io.selmetor.spring.analytics2;

public final class ScheduledCall implements Runnable {
    public final AdExposureTracker owner;
    public final String name;
    public final long timestamp;

    public ScheduledCall(AdExposureTracker adExposureTracker, String str, long j) {
        this.owner = adExposureTracker;
        this.name = str;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdExposureTracker.endAdExposure(this.owner, this.name, this.timestamp);
    }
}
