/*
 * Binder entry points of the measurement service. Each call checks its arguments and the calling
 * package, either through checkCallingPackage directly or through validateAppInfo. It then either
 * queues work for the worker thread with runTask, or blocks the binder thread on a Future
 * submitted to the worker and returns its result. callingPackage and trustedCaller start unset,
 * are filled in by the first successful check, and then decide later checks. applyEesAndLogEvent
 * and deliverEvent pass single events to AppMeasurementImpl, optionally rewritten by a per-package
 * EES program.
 */
package io.selmetor.spring.analytics2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.BinderThread;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.measurement.zzaa;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzd;

import io.selmetor.spring.availability.PlayServicesUtil;
import io.selmetor.spring.availability.PackageVerifier;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.util.UidChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class AppMeasurementService extends AbstractMeasurementServiceStub {

    /** The component instance. */
    public final AppMeasurementImpl appMeasurement;

    /** Package name of the caller, cached once it has been verified. */
    public String callingPackage;

    /** Whether the caller is trusted. */
    public Boolean trustedCaller;

    /** Creates a new instance of the measurement component. */
    public AppMeasurementService(AppMeasurementImpl appMeasurement, String packageName) {
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        // Starts unbound: the first package that passes the uid check in checkCallingPackage is
        // remembered here.
        this.callingPackage = null;
    }

    /**
     * Checks that the caller may act for the given package. When {@code addNewPackage} is set,
     * trusted callers pass without further checks; otherwise the package must be the cached
     * calling package or be verified for the calling uid.
     *
     * @throws SecurityException if the package is empty or not allowed.
     */
    @BinderThread
    public final void checkCallingPackage(final String packageNames, boolean addNewPackage) {
        // An empty name is refused before any caching, so it can never bind callingPackage.
        if (TextUtils.isEmpty(packageNames)) {
            appMeasurement.getLogger().getErrorLogger().log("Measurement Service called without app package");
            throw new SecurityException("Measurement Service called without app package");
        }

        try {
            if (addNewPackage) {
                // Evaluated on the first call with addNewPackage set and cached for the life of
                // this instance, so later calls reuse that first result.
                if (trustedCaller == null) {
                    trustedCaller =
                            ("com.google.android.gms".equals(callingPackage)
                                            || UidChecker.isTrustedUid(
                                                    appMeasurement.getContext(), Binder.getCallingUid())
                                            || PackageVerifier.getInstance(appMeasurement.getContext())
                                                    .isUidVerified(Binder.getCallingUid()));
                }

                // When trustedCaller is true the remaining package checks are skipped, so the name
                // need not match callingPackage.
                if (trustedCaller) {
                    return;
                }
            }

            // Binding happens only while nothing is cached and the platform confirms the package
            // belongs to the calling uid.
            if (callingPackage == null
                    && PlayServicesUtil.isPackageUidAllowed(
                            appMeasurement.getContext(), Binder.getCallingUid(), packageNames)) {
                callingPackage = packageNames;
                return;
            }
            // Example: with callingPackage "a", a call for "b" throws here. With nothing cached
            // and the uid check failing, equals(null) is false, so it throws as well.
            if (!packageNames.equals(callingPackage)) {
                throw new SecurityException(
                        String.format("Unknown calling package name '%s'.", packageNames));
            }
        } catch (SecurityException e) {
            // Every refusal, including the one thrown above, is logged with the package name and
            // rethrown unchanged to the binder caller.
            appMeasurement
                    .getLogger()
                    .getErrorLogger()
                    .log("Measurement Service called with invalid calling package. appId", AnalyticsLogger.wrapString(packageNames));
            throw e;
        }
    }

    // Campaign events coming from the install referrer are renamed to _cmpx.
    @VisibleForTesting
    public final EventInfo filterEvent(EventInfo event, AppMetadata metadata) {
        // Only "_cmp" events with non-empty params whose "_cis" is one of the two referrer sources
        // are renamed. Every other event is returned as the same instance.
        if (!"_cmp".equals(event.name)) {
            return event;
        }
        EventParams eventParams = event.params;
        if (eventParams == null || eventParams.size() == 0) {
            return event;
        }
        String source = event.params.getString("_cis");
        if (!"referrer broadcast".equals(source) && !"referrer API".equals(source)) {
            return event;
        }
        appMeasurement
                .getLogger()
                .getInfoLogger()
                .log("Event has been filtered ", event.toString());
        // The new EventInfo keeps the params, origin and creation time, so only the name differs
        // from the input.
        return new EventInfo("_cmpx", event.params, event.origin, event.creationTimestamp);
    }

    @VisibleForTesting
    public final void runTask(Runnable runnable) {
        // Runs inline when already on the worker, so nested calls execute immediately. From a
        // binder thread the runnable is queued, and the call returns before it runs.
        Preconditions.checkNotNull(runnable);
        if (appMeasurement.getScheduler().isOnWorkerThread()) {
            runnable.run();
        } else {
            appMeasurement.getScheduler().postOnWorker(runnable);
        }
    }

    @Override
    @BinderThread
    public final void logConditionalProperty(
            UserAttributeParcel userAttributeParcel, AppMetadata metadata) {
        Preconditions.checkNotNull(userAttributeParcel);
        // Validation runs on the binder thread, so a refused caller gets its SecurityException
        // synchronously; only the write is queued.
        validateAppInfo(metadata, false);
        runTask(new ConnectTask(this, userAttributeParcel, metadata) );
    }

    @Override
    @BinderThread
    public final void clearConditionalProperty(ConditionalPropertyParcel conditionalPropertyParcel) {
        Preconditions.checkNotNull(conditionalPropertyParcel);
        Preconditions.checkNotNull(conditionalPropertyParcel.triggerEvent);
        Preconditions.checkNonEmptyString(conditionalPropertyParcel.name);

        // The parcel's own name is the package checked here, with the trustedCaller shortcut
        // allowed. The task receives a new parcel built from the argument.
        checkCallingPackage(conditionalPropertyParcel.name, true);
        ConditionalPropertyParcel finalConditionPropertyParcel =
                new ConditionalPropertyParcel(conditionalPropertyParcel);
        runTask(new UploadEventTask(this, finalConditionPropertyParcel));
    }

    @Override
    @BinderThread
    public final List getUserProperties(String origin, String name, AppMetadata metadata) {
        validateAppInfo(metadata, false);
        String packageName = metadata.packageName;
        Preconditions.checkNotNull(packageName);
        // Blocks the binder thread until the worker task finishes. Interruption or a task failure
        // is logged and yields an empty list instead of an exception.
        Future future =
                appMeasurement.getScheduler().submitOnWorker(new AppInstanceFetchTask(this, packageName, origin, name) );
        try {
            return (List) future.get();
        } catch (InterruptedException | ExecutionException e) {
            appMeasurement
                    .getLogger()
                    .getErrorLogger()
                    .log("Failed to get conditional user properties", e);
            return Collections.emptyList();
        }
    }

    @Override
    @BinderThread
    public final void setDefaultEventParameters(Bundle defaultParameters, AppMetadata metadata) {
        validateAppInfo(metadata, false);
        String appId = metadata.packageName;
        Preconditions.checkNotNull(appId);

        // appId and defaultParameters are captured by the lambda, and the write happens later on
        // the worker thread.
        runTask(
                () -> {
                    ConfigDatabase configDatabase = appMeasurement.getDatabase();
                    configDatabase.checkOnWorkerThread();
                    configDatabase.checkInitialized();
                    // The bundle is wrapped in an EventRecord named "dep" with zero timestamps and
                    // serialized through the event proto path. Those bytes become the stored
                    // parameters.
                    EventRecord eventRecord =
                            new EventRecord(
                                    configDatabase.core,
                                    "",
                                    appId,
                                    "dep",
                                    0L,
                                    0L,
                                    defaultParameters);

                    byte[] bytes = configDatabase.appMeasurement.getUtils().toEventProto(eventRecord).zzbx();
                    configDatabase
                            .core
                            .getLogger()
                            .getVerboseLogger()
                            .log(
                                    "Saving default event parameters, appId, data size",
                                    configDatabase.core.getNameFormatter().formatEventName(appId),
                                    bytes.length);
                    ContentValues values = new ContentValues();
                    values.put("app_id", appId);
                    values.put("parameters", bytes);
                    try {
                        // With CONFLICT_REPLACE a conflicting row is replaced instead of failing.
                        // A -1 result means the insert failed and is only logged; an
                        // SQLiteException is also caught and logged, so the binder caller never
                        // sees either error.
                        if (configDatabase.getWritableDatabase().insertWithOnConflict("default_event_params", null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1L) {
                            configDatabase
                                    .core
                                    .getLogger()
                                    .getErrorLogger()
                                    .log("Failed to insert default event parameters (got -1). appId", AnalyticsLogger.wrapString(appId));
                        }
                    } catch (SQLiteException e) {
                        configDatabase
                                .core
                                .getLogger()
                                .getErrorLogger()
                                .log("Error storing default event parameters. appId", AnalyticsLogger.wrapString(appId), e);
                    }
                });
    }

    @Override
    @BinderThread
    public final List getConditionalProperties(
            String origin, String prefix, String packageName) {
        // Here origin is the name checked against the caller, with the trustedCaller shortcut
        // allowed. The query then runs on the worker while the binder thread waits.
        checkCallingPackage(origin, true);
        Future future =
                appMeasurement
                        .getScheduler()
                        .submitOnWorker(new AppInstanceIdFetchTask(this, origin, prefix, packageName) );
        try {
            return (List) future.get();
        } catch (InterruptedException | ExecutionException e) {
            appMeasurement
                    .getLogger()
                    .getErrorLogger()
                    .log("Failed to get conditional user properties as", e);
            return Collections.emptyList();
        }
    }

    @Override
    @BinderThread
    public final void logEvent(EventInfo eventInfo, String origin, String name) {
        Preconditions.checkNotNull(eventInfo);
        Preconditions.checkNonEmptyString(origin);
        // The origin string is the package checked, and a caller with trustedCaller set passes
        // even if it differs from callingPackage.
        checkCallingPackage(origin, true);
        runTask(new LogEventTask(this, eventInfo, origin) );
    }

    @Override
    @BinderThread
    public final void logEventForApp(EventInfo eventInfo, AppMetadata appmetadata) {
        Preconditions.checkNotNull(eventInfo);
        validateAppInfo(appmetadata, false);

        runTask(new LogEventForAppTask(this, eventInfo, appmetadata) );
    }

    @Override
    @BinderThread
    public final void logEventWithTimestamp(long timestamp, String name, String origin, String packageName) {
        runTask(new DeliverResultTask(this, origin, packageName, name, timestamp));
    }

    @Override
    @BinderThread
    public final byte[] getEventBytes(EventInfo eventInfo, String packageName) {
        Preconditions.checkNonEmptyString(packageName);
        Preconditions.checkNotNull(eventInfo);

        checkCallingPackage(packageName, true);
        appMeasurement
                .getLogger()
                .getDebugLogger()
                .log("Log and bundle. event", appMeasurement.getNameFormatter().formatEventName(eventInfo.name));

        // Times are converted to ms by dividing nanoTime by 1,000,000. For example, 5,250,000,000
        // ns at start and 5,400,000,000 ns at end give 5250 and 5400, logged as 150 ms.
        long start = appMeasurement.getClock().nanoTime() / 1000000;
        Future<byte[]> future =
                appMeasurement.getScheduler().executeCallable(
                        new LogAndBundleTask(this, eventInfo, packageName) );
        byte[] bytes;
        try {
            bytes = future.get();
            // A null result becomes an empty array so the size log and the return still work. A
            // failed or interrupted task instead makes this method return null.
            if (bytes == null) {
                appMeasurement
                        .getLogger()
                        .getErrorLogger()
                        .log("Log and bundle returned null. appId", AnalyticsLogger.wrapString(packageName));
                bytes = new byte[0];
            }
        } catch (InterruptedException | ExecutionException e) {
            appMeasurement
                    .getLogger()
                    .getErrorLogger()
                    .log("Failed to log and bundle. appId, event, error", AnalyticsLogger.wrapString(packageName), appMeasurement.getNameFormatter().formatEventName(eventInfo.name), e);
            return null;
        }

        long end = appMeasurement.getClock().nanoTime() / 1000000;
        appMeasurement
                .getLogger()
                .getDebugLogger()
                .log("Log and bundle processed. event, size, time_ms", appMeasurement.getNameFormatter().formatEventName(eventInfo.name), bytes.length, (end - start));
        return bytes;
    }

    @Override
    @BinderThread
    public final void resetAnalyticsData(AppMetadata appmetadata) {
        Preconditions.checkNonEmptyString(appmetadata.packageName);
        // Passing false turns off the trustedCaller shortcut, so only the cached or uid-verified
        // package may reset data.
        checkCallingPackage(appmetadata.packageName, false);
        runTask(new SyncTaskRunnable(this, appmetadata));
    }

    @Override
    @BinderThread
    public final void setAppDataCollection(AppMetadata appmetadata) {
        validateAppInfo(appmetadata, false);
        runTask(new ConfigUpdateTask(this, appmetadata));
    }

    @Override
    @BinderThread
    public final void performAppAction(AppMetadata appmetadata) {
        Preconditions.checkNonEmptyString(appmetadata.packageName);
        Preconditions.checkNotNull(appmetadata.consent);
        // As in resetAnalyticsData, there is no trustedCaller shortcut, and consent must be
        // present before anything is queued.
        checkCallingPackage(appmetadata.packageName, false);

        Runnable runnable = new ConsentSettingRunnable(this, appmetadata);
        Preconditions.checkNotNull(runnable);
        // Same inline-or-queue choice as runTask, but off the worker it uses executeOnWorker
        // instead of postOnWorker.
        if (appMeasurement.getScheduler().isOnWorkerThread()) {
            runnable.run();
        } else {
            appMeasurement.getScheduler().executeOnWorker(runnable);
        }
    }

    @Override
    @BinderThread
    public final void disconnectService(AppMetadata appmetadata) {
        validateAppInfo(appmetadata, false);
        runTask(new DisconnectServiceTask(this, appmetadata));
    }

    @Override
    @BinderThread
    public final List getSessionData(AppMetadata appmetadata, boolean includeInternal) {
        validateAppInfo(appmetadata, false);
        String packageName = appmetadata.packageName;
        Preconditions.checkNotNull(packageName);
        Future<List<UserAttribute>> future =
                appMeasurement.getScheduler().submitOnWorker(new AppInstanceIdTask(this, packageName) );
        try {
            List<UserAttribute> rawList = future.get();
            List<UserAttributeParcel> result = new ArrayList<>(rawList.size());
            for (UserAttribute value : rawList) {
                // Properties whose names EventNameValidator marks internal are dropped unless
                // includeInternal is set. Each kept one is wrapped in a parcel, in the order the
                // worker returned them.
                if (!includeInternal && EventNameValidator.isInternalName(value.name)) {
                    continue;
                }
                result.add(new UserAttributeParcel(value));
            }
            return result;
        } catch (InterruptedException | ExecutionException e) {
            appMeasurement
                    .getLogger()
                    .getErrorLogger()
                    .log("Failed to get user properties. appId", AnalyticsLogger.wrapString(appmetadata.packageName), e);
            // On failure this method returns null, not an empty list.
            return null;
        }
    }

    @Override
    @BinderThread
    public final List getUserPropertiesFiltered(
            String packageName, String origin, String name, boolean includeInternal) {
        checkCallingPackage(packageName, true);
        // Checked against packageName with the trustedCaller shortcut allowed. Filtering matches
        // getSessionData, and a failure yields an empty list.
        Future<List<UserAttribute>> future = appMeasurement.getScheduler().submitOnWorker(new ConsentEventCallable(this, packageName, origin, name) );
        try {
            List<UserAttribute> rawList = future.get();
            List<UserAttributeParcel> result = new ArrayList<>(rawList.size());
            for (UserAttribute rawUserProperty : rawList) {
                if (!includeInternal && EventNameValidator.isInternalName(rawUserProperty.name)) {
                    continue;
                }
                result.add(new UserAttributeParcel(rawUserProperty));
            }
            return result;
        } catch (InterruptedException | ExecutionException e) {
            appMeasurement
                    .getLogger()
                    .getErrorLogger()
                    .log("Failed to get user properties as. appId", AnalyticsLogger.wrapString(packageName), e);
            return Collections.emptyList();
        }
    }

    @Override
    @BinderThread
    public final void setConditionalPropertyOwner(ConditionalPropertyParcel conditionalPropertyParcel, AppMetadata metadata) {
        Preconditions.checkNotNull(conditionalPropertyParcel);
        Preconditions.checkNotNull(conditionalPropertyParcel.triggerEvent);

        validateAppInfo(metadata, false);
        // The copy's name is overwritten with the validated package name, so the task sees the
        // caller's checked package instead of whatever the parcel carried.
        ConditionalPropertyParcel finalConditionPropertyParcel =
                new ConditionalPropertyParcel(conditionalPropertyParcel);
        finalConditionPropertyParcel.name = metadata.packageName;
        runTask(new SetConditionalUserPropertyForAppTask(this, finalConditionPropertyParcel, metadata));
    }

    @Override
    @BinderThread
    public final String getAppInstanceId(AppMetadata appmetadata) {
        validateAppInfo(appmetadata, false);
        // Computed directly on the binder thread, without going through the worker.
        return appMeasurement.getAppInstanceId(appmetadata);
    }

    @Override
    @BinderThread
    public final List getUserPropertiesByName(
            String name, String origin, boolean includeInternal, AppMetadata metadata) {
        validateAppInfo(metadata, false);
        String appId = metadata.packageName;
        Preconditions.checkNotNull(appId);
        Future<List<UserAttribute>> future =
                appMeasurement.getScheduler().submitOnWorker(new ConsentEventCallable(this, appId, name, origin) );
        try {
            List<UserAttribute> rawList = future.get();
            List<UserAttributeParcel> result = new ArrayList<>(rawList.size());
            for (UserAttribute rawUserProperty : rawList) {
                if (!includeInternal && EventNameValidator.isInternalName(rawUserProperty.name)) {
                    continue;
                }
                result.add(new UserAttributeParcel(rawUserProperty));
            }
            return result;
        } catch (InterruptedException | ExecutionException e) {
            appMeasurement
                    .getLogger()
                    .getErrorLogger()
                    .log("Failed to query user properties. appId", AnalyticsLogger.wrapString(metadata.packageName), e);
            return Collections.emptyList();
        }
    }

    @BinderThread
    public final void validateAppInfo(AppMetadata appMetadata, boolean isFreshmetadata) {
        Preconditions.checkNotNull(appMetadata);
        Preconditions.checkNonEmptyString(appMetadata.packageName);
        checkCallingPackage(appMetadata.packageName, false);
        appMeasurement.getValidator().checkAppIds(appMetadata.appId, appMetadata.secondaryAppId);
    }

    public final void deliverEvent(EventInfo event, final AppMetadata metadata) {
        // prepareEventProcessing runs before processEvent, on the current thread, for every
        // delivered event.
        appMeasurement.prepareEventProcessing();
        appMeasurement.processEvent(event, metadata);
    }

    /** Runs the event through the app's EES program when one is loaded, then logs the result. */
    public final void applyEesAndLogEvent(EventInfo event, AppMetadata metadata) {
        // Without a parsed config for the package, the event is delivered unchanged and no program
        // is looked up.
        if (!appMeasurement.getConfigStore().hasParsedConfig(metadata.packageName)) {
            deliverEvent(event, metadata);
            return;
        }

        appMeasurement
                .getLogger()
                .getVerboseLogger()
                .log("EES config found for", metadata.packageName);
        RemoteConfigStore remoteConfigStore = appMeasurement.getConfigStore();
        String packageName = metadata.packageName;
        // An empty package name yields no program and falls through to the "not loaded" path
        // below.
        zzc eesConfig =
                TextUtils.isEmpty(packageName)
                        ? null
                        : (zzc) remoteConfigStore.eesPrograms.get(packageName);
        if (eesConfig != null) {
            try {
                // Params become a map, and the event name is replaced by its internal form when
                // EventNameMapper knows one, else kept, before the program sees them.
                Map<String, Object> params = appMeasurement.getUtils().bundleToMap(event.params.toBundle(), true);

                String eventName = EventNameMapper.toInternalName(event.name);
                if (eventName == null) {
                    eventName = event.name;
                }
                // When zze returns true: the event is replaced by the edited one if zzg is true,
                // then delivered, then each created event is delivered if zzf is true. When zze
                // returns false, the original is delivered.
                if (eesConfig.zze(
                        new zzaa(
                                eventName,
                                event.creationTimestamp,
                                params))) {
                    if (eesConfig.zzg()) {
                        appMeasurement
                                .getLogger()
                                .getVerboseLogger()
                                .log("EES edited event", event.name);
                        event = appMeasurement.getUtils().toEventInfo(eesConfig.zza().zzb());
                    }
                    deliverEvent(event, metadata);

                    if (eesConfig.zzf()) {
                        for (final zzaa eventObserved : (List<zzaa>) eesConfig.zza().zzc()) {
                            appMeasurement
                                    .getLogger()
                                    .getVerboseLogger()
                                    .log("EES logging created event", (Object) eventObserved.zzd());
                            deliverEvent(appMeasurement.getUtils().toEventInfo((eventObserved)), metadata);
                        }
                    }
                    return;
                } else {
                    appMeasurement
                            .getLogger()
                            .getVerboseLogger()
                            .log("EES was not applied to event", event.name);
                    deliverEvent(event, metadata);
                    return;
                }
            } catch (zzd e) {
                appMeasurement
                        .getLogger()
                        .getErrorLogger()
                        .log("EES error. appId, eventName", metadata.appId, event.name);
            }
            appMeasurement
                    .getLogger()
                    .getVerboseLogger()
                    .log("EES was not applied to event", event.name);
            deliverEvent(event, metadata);
            return;
        }
        // A config was parsed but no program is stored for this package, so the event is delivered
        // unchanged.
        appMeasurement
                .getLogger()
                .getVerboseLogger()
                .log("EES not loaded for", metadata.packageName);
        deliverEvent(event, metadata);
    }


    /**
     * Static accessor for the measurement instance this service wraps.
     */
    public static AppMeasurementImpl getAppMeasurement(AppMeasurementService appMeasurementService) {
        return appMeasurementService.appMeasurement;
    }

}
