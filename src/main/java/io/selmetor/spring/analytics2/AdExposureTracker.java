/*
 * Measures how long ad units stay visible and reports durations of at least one second as
 * analytics events. beginAdExposure and endAdExposure keep an open count per unit in
 * exposureCounts and a start time per unit in exposureStartTimes. firstExposureTime marks when the
 * first of the currently visible units appeared, and 0 means unset. A unit's duration is logged
 * when its count returns to zero, and the overall duration is logged when no unit remains open.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;

import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import io.selmetor.spring.connection.Preconditions;

import java.util.Map;
import java.util.Set;

/**
 * Tracks how long ads and ad units stay visible and logs the exposure durations as events.
 */
public final class AdExposureTracker extends MeasurementComponentBase {
    /**
     * Open begin count per ad unit id. A unit is present only while at least one begin is
     * unmatched, and the map never holds more than 100 units.
     */
    public final Map exposureCounts = new ArrayMap();
    /**
     * Start of the overall exposure. It is set only by a begin on an empty tracker and reset to 0
     * after the last unit ends; 0 is read as never set.
     */
    public long firstExposureTime;
    /**
     * Start time per ad unit. It is written only on the unit's first begin, so nested begins keep
     * the earliest time.
     */
    public final Map exposureStartTimes = new ArrayMap();

    public AdExposureTracker(AnalyticsCore core) {
        super(core);
    }

    @WorkerThread
    public final void setAllExposureStartTimes(long timestamp) {
        for (String adUnitId : (Set<String>) this.exposureStartTimes.keySet()) {
            exposureStartTimes.put(adUnitId, timestamp);
        }
        if (!exposureStartTimes.isEmpty()) {
            firstExposureTime = timestamp;
        }
    }

    public static void resetExposureStartTimes(AdExposureTracker tracker, long timestamp) {
        tracker.setAllExposureStartTimes(timestamp);
    }

    /**
     * Logs every open unit and, if any is open, the overall exposure, all against the current
     * activity. It then restarts every clock at timestamp but leaves the counts alone, so units
     * stay open and later ends measure only from this point.
     */
    @WorkerThread
    public final void endAllExposures(long timestamp) {
        ConditionalProperty current = core.getSessionManager().getActiveActivity(false);
        for (String adUnitId : (Set<String>) exposureStartTimes.keySet()) {
            logAdUnitExposure(adUnitId, timestamp - (Long) exposureStartTimes.get(adUnitId), current);
        }
        if (!exposureStartTimes.isEmpty()) {
            logAdExposure(timestamp - firstExposureTime, current);
        }
        setAllExposureStartTimes(timestamp);
    }

    /**
     * Worker-thread begin for one unit, with exposureId used as the start time. Example: begin "a"
     * at 1000 and again at 2000 gives count 2, with start 1000 kept.
     */
    public static void beginAdExposure(AdExposureTracker adExposureTracker, String adUnitId, long exposureId) {
        adExposureTracker.checkOnWorkerThread();
        Preconditions.checkNonEmptyString(adUnitId);
        if (adExposureTracker.exposureCounts.isEmpty()) {
            adExposureTracker.firstExposureTime = exposureId;
        }
        Integer count = (Integer) adExposureTracker.exposureCounts.get(adUnitId);
        if (count != null) {
            adExposureTracker.exposureCounts.put(adUnitId, count + 1);
        } else if (adExposureTracker.exposureCounts.size() >= 100) {
            adExposureTracker.core.getLogger().getWarnLogger().log("Too many ads visible");
        } else {
            adExposureTracker.exposureCounts.put(adUnitId, 1);
            adExposureTracker.exposureStartTimes.put(adUnitId, exposureId);
        }
    }

    /**
     * Continuing the example: end at 3000 lowers the count to 1. End at 5000 removes "a" and logs
     * 5000 - 1000 = 4000 ms for the unit, then, with nothing left open, 4000 ms overall.
     */
    public static void endAdExposure(AdExposureTracker adExposureTracker, String adUnitId, long exposureId) {
        adExposureTracker.checkOnWorkerThread();
        Preconditions.checkNonEmptyString(adUnitId);
        Integer count = (Integer) adExposureTracker.exposureCounts.get(adUnitId);
        if (count != null) {
            ConditionalProperty current = adExposureTracker.core.getSessionManager().getActiveActivity(false);
            int remaining = count - 1;
            if (remaining == 0) {
                adExposureTracker.exposureCounts.remove(adUnitId);
                Long startTime = (Long) adExposureTracker.exposureStartTimes.get(adUnitId);
                if (startTime == null) {
                    adExposureTracker.core.getLogger().getErrorLogger().log("First ad unit exposure time was never set");
                } else {
                    adExposureTracker.exposureStartTimes.remove(adUnitId);
                    adExposureTracker.logAdUnitExposure(adUnitId, exposureId - startTime, current);
                }
                if (adExposureTracker.exposureCounts.isEmpty()) {
                    long firstTime = adExposureTracker.firstExposureTime;
                    if (firstTime == 0) {
                        adExposureTracker.core.getLogger().getErrorLogger().log("First ad exposure time was never set");
                        return;
                    }
                    adExposureTracker.logAdExposure(exposureId - firstTime, current);
                    adExposureTracker.firstExposureTime = 0;
                    return;
                }
                return;
            }
            adExposureTracker.exposureCounts.put(adUnitId, remaining);
            return;
        }
        // An id with no open count only produces an error log, so unmatched ends cannot push a
        // count below zero.
        adExposureTracker.core.getLogger().getErrorLogger().log("Call to endAdUnitExposure for unknown ad unit id", adUnitId);
    }

    @WorkerThread
    public final void logAdExposure(long elapsed, ConditionalProperty params) {
        // The duration is dropped when no activity is active or it is under 1000 ms. Otherwise an
        // "_xa" event with origin "am" carries it in "_xt", plus the fields added by applySession.
        if (params == null) {
            core.getLogger().getVerboseLogger().log("Not logging ad exposure. No active activity");
        } else if (elapsed < 1000) {
            core.getLogger().getVerboseLogger().log("Not logging ad exposure. Less than 1000 ms. exposure", Long.valueOf(elapsed));
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("_xt", elapsed);
            EventNameValidator.applySession(params, bundle, true);
            this.core.getActivityTracker().logEvent("am", "_xa", bundle);
        }
    }

    public final void beginAdUnitExposure(final String adUnitId, final long beginAdTime) {
        // An empty id is rejected on the calling thread; a valid call is posted to the worker as a
        // HandlerTask with the id and time.
        if (adUnitId == null || adUnitId.length() == 0) {
            core.getLogger().getErrorLogger().log("Ad unit id must be a non-empty string");
        } else {
            core.getScheduler().postOnWorker(new HandlerTask(this, adUnitId, beginAdTime) );
        }
    }

    @WorkerThread
    public final void logAdUnitExposure(String adUnitId, long elapsed, ConditionalProperty conditionalProperty) {
        // Same filtering as logAdExposure; the "_xu" event also carries the unit id under "_ai".
        if (conditionalProperty == null) {
            this.core.getLogger().getVerboseLogger().log("Not logging ad unit exposure. No active activity");
        } else if (elapsed < 1000) {
            this.core.getLogger().getVerboseLogger().log("Not logging ad unit exposure. Less than 1000 ms. exposure", Long.valueOf(elapsed));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("_ai", adUnitId);
            bundle.putLong("_xt", elapsed);
            EventNameValidator.applySession(conditionalProperty, bundle, true);
            this.core.getActivityTracker().logEvent("am", "_xu", bundle);
        }
    }

    public final void endAdUnitExposure(final String adUnitId, final long exposureId) {
        if (adUnitId == null || adUnitId.length() == 0) {
            core.getLogger().getErrorLogger().log("Ad unit id must be a non-empty string");
        } else {
            core.getScheduler().postOnWorker(new ScheduledCall(this, adUnitId, exposureId) );
        }
    }
}
