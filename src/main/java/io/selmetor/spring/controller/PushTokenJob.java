/*
 * Worker job that applies a new push token and/or push-enabled flag. It compares them with the
 * saved attribution values, stores only what changed, and queues an add or remove ticket when
 * sending is allowed. The saved push-token sent time records when the last ticket was queued; the
 * job resets it to zero when the conversion config is off.
 */
package io.selmetor.spring.controller;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.datapoint.ConfigStore;
import io.selmetor.spring.diagnostics.DiagnosticLogger;
import io.selmetor.spring.jobs.BaseJob;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.task.ExecutorType;
import io.selmetor.spring.device.DeviceInfo;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.queue.PushRequestFactory;
import io.selmetor.spring.queue.Ticket;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.util.TimeUtils;

@AnyThread
public final class PushTokenJob extends BaseJob {
    @NonNull public static final Logger2 logger = DiagnosticLogger.getLogger().createLogger("Tracker", "JobPush");

    @NonNull public final TrackerComponents settings;
    @NonNull public final TrackerConfig appContext;
    @NonNull public final DeviceInfo deviceInfo;
    @NonNull public final ConfigStore pushRegistry;

    /**
     * A null value means there is no new value for that setting in this run, and it never counts
     * as a change.
     */
    @Nullable public final String pushToken;
    @Nullable public final Boolean pushEnabled;

    public PushTokenJob(@NonNull JobCompletionListener listener,
                         @NonNull TrackerComponents settings,
                         @NonNull TrackerConfig appContext,
                         @NonNull ConfigStore pushRegistry,
                         @NonNull DeviceInfo deviceInfo,
                         @Nullable String pushToken,
                         @Nullable Boolean pushEnabled) {
        super("JobPush", appContext.getStorage(), ExecutorType.Worker, listener);
        this.settings = settings;
        this.appContext = appContext;
        this.deviceInfo = deviceInfo;
        this.pushRegistry = pushRegistry;
        this.pushToken = pushToken;
        this.pushEnabled = pushEnabled;
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener,
                                                 @NonNull TrackerComponents settings,
                                                 @NonNull TrackerConfig appContext,
                                                 @NonNull ConfigStore pushRegistry,
                                                 @NonNull DeviceInfo deviceInfo,
                                                 @Nullable String pushToken,
                                                 @Nullable Boolean pushEnabled) {
        return new PushTokenJob(listener, settings, appContext, pushRegistry, deviceInfo, pushToken, pushEnabled);
    }

    @WorkerThread
    @Override
    public void doWork() {
        logger.trace("Started at " + TimeUtils.secondsSince(appContext.getStartTime()) + " seconds");
        final boolean pushChanged;
        boolean pushEnabledChanged;
        final String oldPushToken = settings.getAttribution().getPushToken();
        final boolean oldPushEnabled = settings.getAttribution().isPushEnabled();
        // Example: saved token "a" and new token "b", with pushEnabled null, gives pushChanged
        // true and pushEnabledChanged false.
        pushChanged = (pushToken != null && !pushToken.equals(oldPushToken));
        pushEnabledChanged = (pushEnabled != null && pushEnabled != oldPushEnabled);
        // This is read before any update, so it reflects a send from an earlier run.
        boolean pushedAddEvent = settings.getAttribution().isPushTokenSent();
        // Only store and send values that differ from the saved ones
        if (pushChanged || pushEnabledChanged) {
            if (pushEnabledChanged) settings.getAttribution().setPushEnabled(pushEnabled);
            if (pushChanged) settings.getAttribution().setPushToken(pushToken);
            // A new token is written to both the attribution state and the push registry's
            // settings.
            if (pushChanged) pushRegistry.getSettings().setPushToken(pushToken);
        } else {
            logger.debug("Push duplicate value, ignoring");
            return;
        }
        final boolean isGdprMode = settings.getRetryState().getRetryPolicy().getConversionConfig().isEnabled();
        // The values are already stored, so a later run with the config enabled can still send
        // them.
        if (!isGdprMode) {
            settings.getAttribution().setPushTokenSentTimeMillis(0L);
            logger.debug("Push disabled for the app, saving token until enabled");
            return;
        }

        // This path is for a device that was already disabled, had nothing new for the flag, and
        // has sent before. In that case a token change alone queues nothing.
        if (!oldPushEnabled && !pushEnabledChanged && pushedAddEvent) {
            logger.debug("Push disabled for this device, saving token until enabled");
            return;
        }

        // This reads the flag after any update above. In the example (saved flag true, nothing new
        // for the flag) it yields PushTokenAdd.
        final DeeplinkType targetType = settings.getAttribution().isPushEnabled() ? DeeplinkType.PushTokenAdd : DeeplinkType.PushTokenRemove;
        Ticket request = PushRequestFactory.buildPushRequest(
                targetType,
                appContext.getStartTime(),
                settings.getInstall().getInstallCount(),
                TimeUtils.nowMillis(),
                deviceInfo.getPlatform(),
                deviceInfo.getOsVersion(),
                deviceInfo.getModel());
        // The ticket is handled with the app context and registry before it enters the token
        // queue.
        request.handle(appContext.getContext(), pushRegistry);
        settings.getTokenQueue().enqueue(request);

        // The sent time is recorded only after the ticket is queued. Every early return above
        // leaves it untouched, except the config-off path, which sets it to zero.
        settings.getAttribution().setPushTokenSentTimeMillis(TimeUtils.nowMillis());
    }

    @Override
    public boolean shouldRun() {
        // Always runs; the duplicate checks happen inside doWork instead.
        return true;
    }

    @Override
    public long getInitialDelay() {
        // Zero delay, so the work starts as soon as the worker executor picks it up.
        return 0;
    }
}
