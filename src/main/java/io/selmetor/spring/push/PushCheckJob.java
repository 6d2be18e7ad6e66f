/*
 * Job that sends a stored push token once, while it is still marked unsent. shouldRun requires a
 * token on the attribution, no sent mark and an enabled conversion config in the retry policy.
 * doWork then picks an add or remove request from whether push is enabled and hands it to the
 * token queue through the inherited send. It stamps the sent time only when send reports success,
 * so after a failed send shouldRun stays true for a later run.
 */
package io.selmetor.spring.push;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.datapoint.ConfigStore;
import io.selmetor.spring.device.DeviceInfo;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.jobs.TrackerJob;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.tracker2.Attribution;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.util.TimeUtils;

/**
 * Sends a push token saved but not yet sent, once push is on in the app config, as PushTokenJob
 * would have.
 */
@AnyThread
public final class PushCheckJob extends TrackerJob {
    public PushCheckJob(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                        @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints, @NonNull DeviceInfo deviceInfo) {
        super("JobPushCheck", listener, components, config, dataPoints, deviceInfo);
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints, @NonNull DeviceInfo deviceInfo) {
        return new PushCheckJob(listener, components, config, dataPoints, deviceInfo);
    }

    @Override
    public boolean shouldRun() {
        final Attribution attribution = components.getAttribution();
        return attribution.getPushToken() != null && !attribution.isPushTokenSent()
                && components.getRetryState().getRetryPolicy().getConversionConfig().isEnabled();
    }

    @WorkerThread
    @Override
    public void doWork() {
        final Attribution attribution = components.getAttribution();
        // With push enabled it sends PushTokenAdd, otherwise PushTokenRemove, so the token is
        // still reported when push is off.
        final DeeplinkType type = attribution.isPushEnabled() ? DeeplinkType.PushTokenAdd : DeeplinkType.PushTokenRemove;
        if (send(type, deviceData(type), components.getTokenQueue())) {
            attribution.setPushTokenSentTimeMillis(TimeUtils.nowMillis());
        }
    }
}
