/*
 * Resolves one deeplink path into a result through a smartlink network request run as an IO job,
 * and hands that result to a ResultCallback on the primary thread. doWork returns an empty result
 * at once if the SDK or the Smartlink type is disabled. Otherwise it arms a timeout timer,
 * persists an instant-app deeplink when a custom app id is on, and then calls queryDeeplinksApi.
 * The network reply and the timer race to call finish, which cancels the timer and, under the
 * object's lock, lets only the first caller that passes the completed check log and post the
 * callback.
 */
package io.selmetor.spring.deeplink;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.datapoint.ConfigStore;
import io.selmetor.spring.diagnostics.DiagnosticLogger;
import io.selmetor.spring.task.Cancellable;
import io.selmetor.spring.task.ExecutorType;
import io.selmetor.spring.jobs.BaseJob;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.fetch.DataResult;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.queue.PushRequestFactory;
import io.selmetor.spring.queue.Ticket;
import io.selmetor.spring.result.JobResult;
import io.selmetor.spring.deeplink.ResultCallback;
import io.selmetor.spring.result.ResultFactory;
import io.selmetor.spring.work.JobException;
import io.selmetor.spring.work.Work;
import io.selmetor.spring.work.Works;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.util.MathUtils;
import io.selmetor.spring.util.StringUtils;
import io.selmetor.spring.util.TimeUtils;
import io.selmetor.spring.util.ValueConverters;

/**
 * The mutable fields below are written both from the job thread and from the timer's IO task,
 * which is why finish does its checks under the lock.
 */
@AnyThread
public final class StandardDeeplinkJob
        extends BaseJob
{
    @NonNull
    public static final Logger2 LOG = DiagnosticLogger.getLogger().createLogger("Tracker", "JobProcessStandardDeeplink");

    @NonNull
    public final TrackerComponents sdk;
    @NonNull
    public final TrackerConfig jobEnvironment;
    @NonNull
    public final ConfigStore storage;
    @NonNull
    public final String path;
    /**
     * Caller's timeout in milliseconds; doWork clamps it into the session config's range before
     * arming the timer.
     */
    public final long requestedTimeout;
    @NonNull
    public final ResultCallback callback;

    /**
     * Captured when the job object is built, not when doWork runs; persistInstantAppDeeplink
     * converts it to seconds as the deeplink's time.
     */
    public final long startTime2 = TimeUtils.nowMillis();
    /**
     * Set when the timer is armed; finish subtracts it from the current time to log the request
     * duration.
     */
    public long requestStartTime = 0;
    /**
     * Non-null only between arming in doWork and the cancel in finish.
     */
    @Nullable
    public Cancellable timeoutTimer = null;
    /**
     * Set by finish once a result is delivered. finish and queryDeeplinksApi check it so a late
     * network response is ignored.
     */
    public transient boolean completed = false;

    public StandardDeeplinkJob(@NonNull final JobCompletionListener listener,
                               @NonNull final TrackerComponents sdk,
                               @NonNull final TrackerConfig jobEnvironment,
                               @NonNull final ConfigStore storage,
                               @NonNull final String path,
                               final long requestedTimeout,
                               @NonNull final ResultCallback callback)
    {
        // Registers the job under its name on the IO executor, so doWork runs off the primary
        // thread.
        super("JobProcessStandardDeeplink", jobEnvironment.getStorage(), ExecutorType.IO, listener);
        this.sdk = sdk;
        this.jobEnvironment = jobEnvironment;
        this.storage = storage;
        this.path = path;
        this.requestedTimeout = requestedTimeout;
        this.callback = callback;
    }

    /**
     * Factory that returns the job as the generic Job type and takes the same arguments as the
     * constructor.
     */
    @NonNull
    public static Job create(@NonNull final JobCompletionListener listener,
                             @NonNull final TrackerComponents sdk,
                             @NonNull final TrackerConfig jobEnvironment,
                             @NonNull final ConfigStore storage,
                             @NonNull final String path,
                             final long requestedTimeout,
                             @NonNull final ResultCallback callback)
    {
        return new StandardDeeplinkJob(listener, sdk, jobEnvironment, storage, path, requestedTimeout, callback);
    }

    /**
     * The job is always eligible and starts with no delay; all gating happens inside doWork.
     */
    @Override
    public boolean shouldRun()
    {
        return true;
    }

    @Override
    public long getInitialDelay()
    {
        return 0L;
    }

    @WorkerThread
    @Override
    public void doWork() throws JobException
    {
        // Start
        LOG.debug("Started at " + TimeUtils.secondsSince(jobEnvironment.getStartTime()) + " seconds");

        // Check kill switch
        if (sdk.getRetryState().getRetryPolicy().getSdkConfig().isSdkDisabled()) {
            LOG.trace("SDK disabled, aborting");
            // Delivers an empty payload with the original path, so the callback still fires even
            // when processing is skipped.
            finish(ResultFactory.build(JsonObjectWrapper.empty(), path), "ignored because the sdk is disabled");
            return;
        }

        // Check payload
        if (!storage.isTypeAllowed(DeeplinkType.Smartlink)) {
            LOG.trace("Payload disabled, aborting");
            finish(ResultFactory.build(JsonObjectWrapper.empty(), path), "ignored because the feature is disabled");
            return;
        }

        // Start a timer for timing out the process
        if (timeoutTimer == null) {
            // The timer is armed only when none exists, so a repeated doWork call while one is
            // pending does not start a second.
            final long minTimeout = sdk.getRetryState().getRetryPolicy().getSessionConfig().getMinSessionMillis();
            final long maxTimeout = sdk.getRetryState().getRetryPolicy().getSessionConfig().getMaxSessionMillis();
            // Keeps the wait inside the session config's bounds; for example, with bounds 2000 and
            // 10000, a request of 30000 becomes 10000 and a request of 500 becomes 2000.
            final long timeout = MathUtils.clampLong(requestedTimeout, minTimeout, maxTimeout);
            requestStartTime = TimeUtils.nowMillis();
            DiagnosticLogger.logWarning(LOG, "Processing a standard deeplink with a timeout of " + TimeUtils.toSecondsDouble(timeout) + " seconds");
            // Runs on IO after the timeout; if the network reply has not yet reached finish, it
            // delivers an empty result with the original path, otherwise finish sees the job as
            // completed and returns.
            timeoutTimer = jobEnvironment.getStorage().createSimpleTask(ExecutorType.IO, Works.wrap(new Work() {
                @Override
                public void execute() {
                    getLog().trace("Deeplink process timed out, aborting");
                    JobResult result = ResultFactory.build(JsonObjectWrapper.empty(), getPath(StandardDeeplinkJob.this));
                    completeWith(StandardDeeplinkJob.this, result, "unavailable because the process request timed out");
                    setCompleted(StandardDeeplinkJob.this, true);
                }
            })).startDelayed(timeout);
        }

        // Persist the path as an instant app deeplink
        this.persistInstantAppDeeplink();

        //Query the deeplinks API
        this.queryDeeplinksApi();
    }

    /**
     * These static accessors let the anonymous Work and Runnable reach the job's log, path,
     * callback and completed flag, and call finish.
     */
    public static Logger2 getLog() {
        return LOG;
    }

    public static String getPath(StandardDeeplinkJob standardDeeplinkJob) {
        return standardDeeplinkJob.path;
    }

    public static ResultCallback getCallback(StandardDeeplinkJob standardDeeplinkJob) {
        return standardDeeplinkJob.callback;
    }

    public static boolean setCompleted(StandardDeeplinkJob standardDeeplinkJob, boolean b) {
        return standardDeeplinkJob.completed = b;
    }

    public static void completeWith(StandardDeeplinkJob standardDeeplinkJob, JobResult result, String attributions) {
        standardDeeplinkJob.finish(result, attributions);
    }

    @WorkerThread
    public void queryDeeplinksApi() throws JobException {
        LOG.trace("Has path, querying deeplinks API");
        // Builds a Smartlink request whose URI carries the path, then prepares it with the attempt
        // count and the retry waterfall from the tracking config; the worker thread waits here
        // until a DataResult is returned.
        final DataResult result = PushRequestFactory.build(
                DeeplinkType.Smartlink,
                jobEnvironment.getStartTime(),
                sdk.getInstall().getInstallCount(),
                System.currentTimeMillis(),
                buildSmartlinkUri())
                .prepare(
                        jobEnvironment.getContext(),
                        getAttemptCount(),
                        sdk.getRetryState().getRetryPolicy().getTrackingConfig()
                                .getRetryWaterfallMillis());
        // Reset the last retry delay
        clearRetryDelay();

        // Handle the response
        if (result.isSuccess() && !completed) {
            // Reached only on success before completion; the reply's click URLs go to the clicks
            // queue first, and then its deeplink object becomes the result.
            final JsonObjectOps resultData = result.getData().toJsonObject();

            // Queue the click url if one is provided
            final String instantAppClickUrl = extractClickUrl(
                    resultData.optJsonObject(
                            "instant_app_app_link",
                            true));
            final String appLinkClickUrl = extractClickUrl(
                    resultData.optJsonObject(
                    "app_link",
                    true));
            // The instant-app click URL wins only when a custom app id is present and enabled and
            // that URL is not blank; otherwise the app_link URL is queued, and if it is empty
            // queueClickUrl skips it.
            if (jobEnvironment.hasCustomAppId() && jobEnvironment.isCustomAppIdEnabled() &&
                    !StringUtils.isNullOrBlank(instantAppClickUrl))
            {
                queueClickUrl(instantAppClickUrl);
            } else {
                queueClickUrl(appLinkClickUrl);
            }

            // Deliver the deeplink
            finish(ResultFactory.build(
                    resultData.optJsonObject("deeplink", true),
                    path),
                    "from the smartlink service");
        } else {
            // Also taken when the timer has already completed the job; finish then returns early,
            // so this failure result is dropped.
            LOG.trace("Process deeplink network request failed or timed out, not retrying");
            finish(ResultFactory.build(JsonObjectWrapper.empty(), path), "unavailable because the network request failed");
        }
    }

    /**
     * Single exit for every path, including the timer.
     */
    public void finish(@NonNull JobResult result, @NonNull String attributionMessage) {
        synchronized (this) {
            // Cancel the timeout timer
            if (timeoutTimer != null) {
                // The timer is cancelled before the completed check, so even a late duplicate call
                // clears a pending timer.
                timeoutTimer.cancel();
                timeoutTimer = null;
            }

            // If we're already completed, be sure to skip finish logic
            if (isCompleted() || completed) {
                LOG.trace("Already completed, aborting");
                return;
            }
            // Set inside the lock, so the timer path and the network path cannot both pass the
            // check.
            this.completed = true;

            // Attribute what happened
            final double duration = TimeUtils.toSecondsDouble(TimeUtils.nowMillis() - requestStartTime);
            // This local shadows the field; it holds seconds since tracker start and is only
            // logged.
            final double completed = TimeUtils.secondsSince(jobEnvironment.getStartTime());
            // True when the service returned the same destination as the requested path, which is
            // logged as the original rather than an enhanced one.
            final boolean isOriginal = path.equals(result.getDestination());

            // Log what happened
            LOG.debug("Completed processing a standard deeplink at " + completed + " seconds with a duration of " + duration + " seconds");
            LOG.debug("Deeplink result was " + (isOriginal ? "the original" : "an enhanced") + " destination");
            LOG.debug("Deeplink result was " + attributionMessage);
            LOG.trace("Process deeplink completed, notifying listener");
        }

        // Notify the callback
        jobEnvironment.getStorage().runOnPrimaryThread(
                new Runnable() {
                    // Posted to the primary thread after the lock is released, so the callback
                    // never runs while the job holds its monitor.
                    @Override
                    public void run() {
                        getCallback(StandardDeeplinkJob.this).onResult(result);
                    }
                });
    }

    @NonNull
    public String extractClickUrl(@NonNull JsonObjectOps jsonWrapper) {
        // Yields an empty string when click_url is absent, which queueClickUrl treats as nothing
        // to send.
        return jsonWrapper.getString("click_url", "");
    }

    @NonNull
    public Uri buildSmartlinkUri() {
        // Uri.Builder percent-encodes the path as a query value; for example, a path of a/b is
        // sent as path=a%2Fb.
        return DeeplinkType.Smartlink.getUrl().buildUpon()
                .appendQueryParameter("path", path)
                .build();
    }

    public void queueClickUrl(@NonNull String clickUrl) {
        LOG.trace("Queuing the click url");
        if (clickUrl.isEmpty())
        {
            LOG.trace("No click url, skipping");
            return;
        }
        // Replaces the device_id placeholder with the custom device id when one is set, else with
        // the device id, and fills the type placeholder with a fixed string; for example,
        // id={device_id} becomes id= followed by that id. A string that cannot be parsed falls
        // back to Uri.EMPTY.
        Uri uri = ValueConverters.asUriOrDefault(
                clickUrl
                        .replace("{device_id}",
                                ValueConverters.firstNonNull(
                                        sdk.getInstall().getCustomDeviceId(),
                                        sdk.getInstall().getDeviceId()))
                        .replace("{type}", "kochava_device_id"),
                Uri.EMPTY
        );

        // The click is built as a Click request stamped with the current time and is enqueued on
        // the clicks queue rather than sent here.
        Ticket ticket = PushRequestFactory.build(
                DeeplinkType.Click,
                jobEnvironment.getStartTime(),
                sdk.getInstall().getInstallCount(),
                TimeUtils.nowMillis(),
                uri);
        sdk.getClicksQueue().enqueue(ticket);
    }

    /**
     * Runs before the network query, so the instant-app deeplink is stored even if the query later
     * fails or times out.
     */
    public void persistInstantAppDeeplink()
    {
        // Skip if instant app is not enabled
        if (!jobEnvironment.hasCustomAppId() || !jobEnvironment.isCustomAppIdEnabled()) {
            return;
        }

        // Build an object
        final DeeplinkResultSource deeplink = Outcome.create(
                ValueConverters.asStringOrDefault(
                        ValueConverters.firstNonNull(
                                sdk.getInstall().getAppIdOverride(),
                                jobEnvironment.getAppId()),
                        ""),
                path,
                TimeUtils.millisToSeconds(startTime2));

        // Add the deeplink to session and persist for instant use
        sdk.getTrackerState().setStorage(deeplink);
        // The deeplink is stored both in the tracker state and in the persisted settings before
        // markReady is called.
        storage.getSettings().setIdentityLink(deeplink);

        // Notify that the state changed
        jobEnvironment.getState().markReady();

        LOG.trace("Persisted instant app deeplink");
    }
}
