/*
 * Holds the logic behind a local measurement service, handling Android service and job lifecycle
 * calls for the hosting context. Binding with the START action returns a new AppMeasurementService
 * over this context's AppMeasurementImpl. An UPLOAD action, from a start command or from a job,
 * posts a Runnable to the scheduler's worker, and that Runnable later reports completion back to
 * the context cast to ServiceCallbacks. Other lifecycle calls only log. The logger is fetched from
 * AnalyticsCore.getInstance on each use rather than held.
 */
package io.selmetor.spring.analytics2;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.MainThread;

import io.selmetor.spring.connection.Preconditions;

public final class LocalMeasurementService {
    public final Context context;

    public LocalMeasurementService(Context context) {
        // A null context is rejected at construction, since every method reaches AnalyticsCore or
        // AppMeasurementImpl through it.
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    @MainThread
    public final IBinder onBind(Intent intent) {
        // A null intent is logged as an error and gets no binder.
        if (intent == null) {
            getLogger().getErrorLogger().log("onBind called with null intent");
            return null;
        }
        String action = intent.getAction();
        if ("com.google.android.gms.measurement.START".equals(action)) {
            // Each START bind builds a new AppMeasurementService around this context's
            // AppMeasurementImpl instance.
            return new AppMeasurementService(AppMeasurementImpl.getInstance(this.context), null);
        }
        getLogger().getWarnLogger().log("onBind received unknown action", action);
        return null;
    }

    public final void postToWorker(Runnable runnable) {
        AppMeasurementImpl appMeasurementImpl = AppMeasurementImpl.getInstance(this.context);
        // The runnable is wrapped in a RunOnExecutorTask along with this service and the
        // measurement instance, then handed to the scheduler's worker instead of running inline.
        appMeasurementImpl.getScheduler().postOnWorker(new RunOnExecutorTask(this, appMeasurementImpl, runnable));
    }

    public final AnalyticsLogger getLogger() {
        return AnalyticsCore.getInstance(this.context, null, null).getLogger();
    }

    @MainThread
    public final void onCreate() {
        AnalyticsCore instance = AnalyticsCore.getInstance(this.context, null, null);
        AnalyticsLogger logger = instance.getLogger();
        instance.getThreadChecker();
        logger.getVerboseLogger().log("Local AppMeasurementService is starting up");
    }

    @TargetApi(24)
    @MainThread
    public final boolean onStartJob(final JobParameters jobParameters) {
        AnalyticsCore instance = AnalyticsCore.getInstance(this.context, null, null);
        final AnalyticsLogger logger = instance.getLogger();
        // The job's action is read from its extras under the key "action", not from an intent.
        String string = jobParameters.getExtras().getString("action");
        instance.getThreadChecker();
        logger.getVerboseLogger().log("Local AppMeasurementJobService called. action", string);
        if ("com.google.android.gms.measurement.UPLOAD".equals(string)) {
            // The job is finished only after the posted runnable runs on the worker, with false
            // passed to finishJob. The cast fails at run time if the context does not implement
            // ServiceCallbacks.
            postToWorker(new Runnable() {
                @Override
                public final void run() {
                    logger.getVerboseLogger().log("AppMeasurementJobService processed last upload request.");
                    ((ServiceCallbacks) LocalMeasurementService.this.context).finishJob(jobParameters, false);
                }
            });
            // Both paths return true, including actions for which nothing is posted and finishJob
            // is never called.
            return true;
        }
        return true;
    }

    @MainThread
    public final void onDestroy() {
        AnalyticsCore instance = AnalyticsCore.getInstance(this.context, null, null);
        AnalyticsLogger logger = instance.getLogger();
        instance.getThreadChecker();
        logger.getVerboseLogger().log("Local AppMeasurementService is shutting down");
    }

    @MainThread
    public final int onStartCommand(final Intent intent, int flags, final int startId) {
        AnalyticsCore instance = AnalyticsCore.getInstance(this.context, null, null);
        final AnalyticsLogger logger = instance.getLogger();
        if (intent == null) {
            logger.getWarnLogger().log("AppMeasurementService started with null intent");
            // A null intent is only logged. This path returns 2, the same value as the UPLOAD path
            // and the path for other actions.
            return 2;
        }
        String action = intent.getAction();
        instance.getThreadChecker();
        logger.getVerboseLogger().log("Local AppMeasurementService called. startId, action", Integer.valueOf(startId), action);
        if ("com.google.android.gms.measurement.UPLOAD".equals(action)) {
            postToWorker(new Runnable() {
                @Override
                public final void run() {
                    // Logging and completing the wakeful intent happen only when
                    // stopSelfResult(startId) returns true; otherwise the runnable does nothing.
                    if (((ServiceCallbacks) LocalMeasurementService.this.context).stopSelfResult(startId)) {
                        logger.getVerboseLogger().log("Local AppMeasurementService processed last upload request. StartId", Integer.valueOf(startId));
                        LocalMeasurementService.this.getLogger().getVerboseLogger().log("Completed wakeful intent.");
                        ((ServiceCallbacks) LocalMeasurementService.this.context).completeWakefulIntent(intent);
                    }
                }
            });
            return 2;
        }
        return 2;
    }

    @MainThread
    public final void onRebind(Intent intent) {
        if (intent == null) {
            getLogger().getErrorLogger().log("onRebind called with null intent");
            return;
        }
        String action = intent.getAction();
        getLogger().getVerboseLogger().log("onRebind called. action", action);
    }

    @MainThread
    public final boolean onUnbind(Intent intent) {
        if (intent == null) {
            getLogger().getErrorLogger().log("onUnbind called with null intent");
            // True is returned for a null intent as well as for a valid one.
            return true;
        }
        String action = intent.getAction();
        getLogger().getVerboseLogger().log("onUnbind called for intent. action", action);
        return true;
    }
}
