/*
 * Keeps one app's measurement state in public fields tied to a single analytics core: identifiers,
 * version strings, open, session and sync timestamps, and consent and opt-out flags. Every method,
 * the constructor included, asserts through the core's scheduler that it runs on the worker
 * thread, so all reads and writes are held to that one thread and need no locking. Setters compare
 * the incoming value with the stored one and set the dirty flag only on a real change. The flag
 * stays set until resetDirty is called, so a caller can act on isDirty and then clear it.
 * Assigning a public field directly skips this change tracking.
 */
package io.selmetor.spring.analytics2;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

import io.selmetor.spring.connection.Preconditions;

public final class AppMetadata2 {
    /**
     * Source of the scheduler used for every thread check, and of the logger used when the bundle
     * index wraps.
     */
    public final AnalyticsCore measurementService;
    /**
     * Checked non-empty in the constructor and final, so it names the record for its whole life;
     * it is the only string field with no setter.
     */
    public final String appId;
    @Nullable public String appInstanceId;
    @Nullable public String gmpAppId;
    /**
     * setFirebaseInstanceId stores null in place of an empty string, so once set through it this
     * is either null or non-empty.
     */
    @Nullable public String firebaseInstanceId;
    public long timeOffset;
    public long firstOpenTime;
    public long previousOpenTime;
    public long installTime;
    public long lastEventTime;
    public long sessionStartTime;
    public long sessionEndTime;
    public long sessionLength;
    public long sessionCount;
    public boolean optedOut;
    /**
     * Raw list type; setEventList stores its own ArrayList copy rather than the caller's list.
     */
    @Nullable public List eventList;
    public boolean measurementEnabled;
    /**
     * Turned on by any setter whose value differs from the stored one, and by incrementBundleIndex
     * every time; resetDirty is the only method that turns it off.
     */
    public boolean dirty;
    @Nullable public String packageName;
    @Nullable public String appVersion;
    @Nullable public String deviceModel;
    public long trialStart;
    @Nullable public String appName;
    public long firstLaunchTime;
    public long lastSyncTime;
    public long adTimestamp;
    public long uploadTimestamp;
    public long dataCollectionTime;
    public long pendingEventTime;
    /**
     * Nullable Boolean, so null, true and false are three separate stored states, and moving
     * between any two of them goes through the change check.
     */
    @Nullable public Boolean measurementConsent;
    /**
     * setBundleIndex keeps it non-negative, and incrementBundleIndex wraps it to 0 once it would
     * pass Integer.MAX_VALUE.
     */
    public long bundleIndex;
    /**
     * Normalized like firebaseInstanceId, so an empty string is stored as null.
     */
    @Nullable public String installerPackage;
    /**
     * consumeTemporaryId clears this after reading it, so a value is handed out once through that
     * method.
     */
    @Nullable public String temporaryId;
    public boolean measurementStarted;

    @WorkerThread
    public AppMetadata2(AnalyticsCore measurementService, String appId) {
        super();
        // Both arguments are validated first; the thread assertion comes last because it
        // dereferences the service to reach its scheduler.
        Preconditions.checkNotNull(measurementService);
        Preconditions.checkNonEmptyString(appId);
        this.measurementService = measurementService;
        this.appId = appId;
        measurementService.getScheduler().assertOnWorkerThread();
    }

    @WorkerThread
    public final long getPreviousOpenTime() {
        // Getters assert the thread as well, so reads are held to the same single-thread rule as
        // writes.
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.previousOpenTime;
    }

    @WorkerThread
    public final void setSessionCount(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // The compound OR keeps an earlier true. For example, with dirty false and sessionCount 3,
        // writing 3 keeps it false and writing 4 sets it; once true, writing the same value again
        // leaves it true.
        this.dirty |= this.sessionCount != value;
        // The assignment must follow the comparison, because the comparison needs the old value.
        this.sessionCount = value;
    }

    @WorkerThread
    public final long getLastEventTime() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.lastEventTime;
    }

    @WorkerThread
    public final void setTimeOffset(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.timeOffset != value;
        this.timeOffset = value;
    }

    @WorkerThread
    public final void setSessionEndTime(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.sessionEndTime != value;
        this.sessionEndTime = value;
    }

    @WorkerThread
    public final void setMeasurementEnabled(boolean value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // Booleans follow the same rule: with measurementEnabled already true, passing true again
        // leaves dirty as it was.
        this.dirty |= this.measurementEnabled != value;
        this.measurementEnabled = value;
    }

    @WorkerThread
    public final long getFirstOpenTime() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.firstOpenTime;
    }

    @WorkerThread
    public final void setGmpAppId(@Nullable String value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // Reference fields go through ObjectEquality.areEqual instead of the != used for
        // primitives, and its result alone decides whether dirty is set.
        this.dirty |= !ObjectEquality.areEqual(this.gmpAppId, value);
        this.gmpAppId = value;
    }

    @WorkerThread
    public final long getSessionLength() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.sessionLength;
    }

    @WorkerThread
    public final long getBundleIndex() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.bundleIndex;
    }

    @Nullable
    @WorkerThread
    public final String getPackageName() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.packageName;
    }

    @WorkerThread
    public final void setAdTimestamp(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.adTimestamp != value;
        this.adTimestamp = value;
    }

    @Nullable
    @WorkerThread
    public final String getFirebaseInstanceId() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.firebaseInstanceId;
    }

    @WorkerThread
    public final void setBundleIndex(long value) {
        // The non-negative check runs before the thread assertion, so a negative argument reaches
        // the precondition helper first.
        Preconditions.checkArgumentOnly(value >= 0L);
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.bundleIndex != value;
        this.bundleIndex = value;
    }

    @WorkerThread
    public final void setSessionLength(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.sessionLength != value;
        this.sessionLength = value;
    }

    @WorkerThread
    public final void setMeasurementStarted(boolean value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.measurementStarted != value;
        this.measurementStarted = value;
    }

    @WorkerThread
    public final void setAppName(@Nullable String value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= !ObjectEquality.areEqual(this.appName, value);
        this.appName = value;
    }

    @WorkerThread
    public final void setAppVersion(@Nullable String value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= !ObjectEquality.areEqual(this.appVersion, value);
        this.appVersion = value;
    }

    @WorkerThread
    public final long getUploadTimestamp() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.uploadTimestamp;
    }

    @WorkerThread
    public final long getTimeOffset() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.timeOffset;
    }

    @WorkerThread
    public final long getAdTimestamp() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.adTimestamp;
    }

    @WorkerThread
    public final long getPreviousSessionCount() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // Returns sessionCount, the field written by setSessionCount.
        return this.sessionCount;
    }

    @WorkerThread
    public final void setDeviceModel(@Nullable String value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= !ObjectEquality.areEqual(this.deviceModel, value);
        this.deviceModel = value;
    }

    @Nullable
    @WorkerThread
    public final String getGmpAppId() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.gmpAppId;
    }

    @WorkerThread
    public final long getInstallTime() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.installTime;
    }

    @WorkerThread
    public final void setTrialStart(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.trialStart != value;
        this.trialStart = value;
    }

    @Nullable
    @WorkerThread
    public final Boolean getMeasurementConsent() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.measurementConsent;
    }

    /**
     * Still asserts the thread even though appId is final and set once in the constructor.
     */
    @WorkerThread
    public final String getAppId() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.appId;
    }

    @WorkerThread
    public final void setDataCollectionTime(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.dataCollectionTime != value;
        this.dataCollectionTime = value;
    }

    @WorkerThread
    public final void setMeasurementConsent(@Nullable Boolean value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= !ObjectEquality.areEqual(this.measurementConsent, value);
        this.measurementConsent = value;
    }

    @WorkerThread
    public final boolean isMeasurementEnabled() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.measurementEnabled;
    }

    @Nullable
    @WorkerThread
    public final List getEventList() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.eventList;
    }

    @WorkerThread
    public final void setFirebaseInstanceId(@Nullable String value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // TextUtils.isEmpty is true for both null and "", so both become null. Setting "" while
        // the field is already null therefore leaves dirty unchanged.
        value = true == TextUtils.isEmpty(value) ? null : value;
        this.dirty |= !ObjectEquality.areEqual(this.firebaseInstanceId, value);
        this.firebaseInstanceId = value;
    }

    @WorkerThread
    public final void setInstallTime(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.firstLaunchTime != value;
        this.firstLaunchTime = value;
    }

    @WorkerThread
    public final void setOptedOut(boolean value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.optedOut != value;
        this.optedOut = value;
    }

    @WorkerThread
    public final void setLastEventTime(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.lastEventTime != value;
        this.lastEventTime = value;
    }

    @WorkerThread
    public final long getLastSyncTime() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.lastSyncTime;
    }

    @Nullable
    @WorkerThread
    public final String getDeviceModel() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.deviceModel;
    }

    @Nullable
    @WorkerThread
    public final String getAppName() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.appName;
    }

    @WorkerThread
    public final long getZeroTimestamp() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return 0L;
    }

    @WorkerThread
    public final long getFirstLaunchTime() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.firstLaunchTime;
    }

    @WorkerThread
    public final void setFirstOpenTime(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.firstOpenTime != value;
        this.firstOpenTime = value;
    }

    @WorkerThread
    public final void setSessionStartTime(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.sessionStartTime != value;
        this.sessionStartTime = value;
    }

    @WorkerThread
    public final long getDataCollectionTime() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.dataCollectionTime;
    }

    @WorkerThread
    public final void setPackageName(@Nullable String value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= !ObjectEquality.areEqual(this.packageName, value);
        this.packageName = value;
    }

    @Nullable
    @WorkerThread
    public final String getAppVersion() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.appVersion;
    }

    @WorkerThread
    public final void setTemporaryId(@Nullable String value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // Unlike the firebase and installer setters, this one does not turn an empty string into
        // null, so "" is stored as given.
        this.dirty |= !ObjectEquality.areEqual(this.temporaryId, value);
        this.temporaryId = value;
    }

    @WorkerThread
    public final boolean isMeasurementStarted() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.measurementStarted;
    }

    @WorkerThread
    public final void resetDirty() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // The only place the flag is cleared; any real change made after this sets it again.
        this.dirty = false;
    }

    @WorkerThread
    public final void setPendingEventTime(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.pendingEventTime != value;
        this.pendingEventTime = value;
    }

    @WorkerThread
    public final boolean isOptedOut() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.optedOut;
    }

    @WorkerThread
    public final void setLastSyncTime(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.lastSyncTime != value;
        this.lastSyncTime = value;
    }

    @WorkerThread
    public final void setUploadTimestamp(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.uploadTimestamp != value;
        this.uploadTimestamp = value;
    }

    @Nullable
    @WorkerThread
    public final String consumeTemporaryId() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // The value is read before it is cleared. Clearing through setTemporaryId marks the record
        // dirty when a non-null id is consumed, and leaves dirty alone when the id was already
        // null.
        String value = this.temporaryId;
        this.setTemporaryId(null);
        return value;
    }

    @WorkerThread
    public final void setInstallerPackage(@Nullable String value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // Same normalization as setFirebaseInstanceId: an empty installer package is stored as
        // null.
        value = true == TextUtils.isEmpty(value) ? null : value;
        this.dirty |= !ObjectEquality.areEqual(this.installerPackage, value);
        this.installerPackage = value;
    }

    @WorkerThread
    public final long getPendingEventTime() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.pendingEventTime;
    }

    @WorkerThread
    public final void setEventList(@Nullable List list) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // Only a differing list is copied and stored; an equal list keeps the current instance and
        // leaves dirty untouched.
        if (!ObjectEquality.areEqual(this.eventList, list)) {
            this.dirty = true;
            // A null argument clears the field. Otherwise a fresh ArrayList copy is stored, so
            // later edits to the caller's list do not reach this record.
            this.eventList = list != null ? new ArrayList<>(list) : null;
        }
    }

    @WorkerThread
    public final void setInstallTimeValue(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.installTime != value;
        this.installTime = value;
    }

    @WorkerThread
    public final void setPreviousOpenTime(long value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        this.dirty |= this.previousOpenTime != value;
        this.previousOpenTime = value;
    }

    @Nullable
    @WorkerThread
    public final String getAppInstanceId() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.appInstanceId;
    }

    @WorkerThread
    public final void setAppInstanceId(@Nullable String value) {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // No empty-to-null normalization here, so an empty instance id is kept as an empty string.
        this.dirty |= !ObjectEquality.areEqual(this.appInstanceId, value);
        this.appInstanceId = value;
    }

    @WorkerThread
    public final void incrementBundleIndex() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // Example: a bundleIndex of 2147483647 gives 2147483648, which is above the limit, so a
        // warning naming the app id is logged and the index becomes 0. From 5 the result is simply
        // 6.
        long incremented = this.bundleIndex + 1L;
        long newIndex = incremented;
        // Wrap back to zero once the index no longer fits in an int.
        if (incremented > 2147483647L) {
            this.measurementService.getLogger().getWarnLogger().log(
                    "Bundle index overflow. appId", AnalyticsLogger.wrapString(this.appId));
            newIndex = 0L;
        }

        // Set without comparing: the stored index is replaced every time, either by the
        // incremented value or by 0 after a wrap.
        this.dirty = true;
        this.bundleIndex = newIndex;
    }

    @WorkerThread
    public final long getSessionEndTime() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.sessionEndTime;
    }

    @WorkerThread
    public final boolean isDirty() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // True after any tracked change since construction or since the last resetDirty.
        return this.dirty;
    }

    @Nullable
    @WorkerThread
    public final String getTemporaryId() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        // Reads without clearing, unlike consumeTemporaryId.
        return this.temporaryId;
    }

    @Nullable
    @WorkerThread
    public final String getInstallerPackage() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.installerPackage;
    }

    @WorkerThread
    public final long getSessionStartTimeValue() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.sessionStartTime;
    }

    @WorkerThread
    public final long getTrialStart() {
        this.measurementService.getScheduler().assertOnWorkerThread();
        return this.trialStart;
    }


}
