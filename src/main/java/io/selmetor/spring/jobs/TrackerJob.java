package io.selmetor.spring.jobs;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.datapoint.ConfigStore;
import io.selmetor.spring.device.DeviceInfo;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.queue.PushRequestFactory;
import io.selmetor.spring.queue.Queue2;
import io.selmetor.spring.queue.Ticket;
import io.selmetor.spring.task.ExecutorType;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.util.TimeUtils;

/**
 * A tracker job on the worker executor that works on the stored components and, when it has the
 * data points, queues requests for sending.
 */
@AnyThread
public abstract class TrackerJob extends BaseJob {
    @Nullable
    public final TrackerComponents components;
    @NonNull
    public final TrackerConfig config;
    @Nullable
    public final ConfigStore dataPoints;
    @Nullable
    public final DeviceInfo deviceInfo;

    public TrackerJob(@NonNull String jobId,
                      @NonNull JobCompletionListener listener,
                      @Nullable TrackerComponents components,
                      @NonNull TrackerConfig config,
                      @Nullable ConfigStore dataPoints,
                      @Nullable DeviceInfo deviceInfo) {
        super(jobId, config.getStorage(), ExecutorType.Worker, listener);
        this.components = components;
        this.config = config;
        this.dataPoints = dataPoints;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public long getInitialDelay() {
        return 0;
    }

    /**
     * The device description, as push token requests carry it, with the keys the data points
     * collect for the type (a privacy profile naming one leaves it out).
     */
    @NonNull
    public final JsonObjectOps deviceData(@NonNull DeeplinkType type) {
        final JsonObjectOps data = JsonObjectWrapper.empty();
        if (deviceInfo != null) {
            data.put("platform", deviceInfo.getPlatform());
            data.put("os_version", deviceInfo.getOsVersion());
            data.put("device", deviceInfo.getModel());
        }
        for (final String key : data.keys()) {
            if (dataPoints != null && !dataPoints.shouldCollect(type, key)) {
                data.remove(key);
            }
        }
        return data;
    }

    /**
     * Builds a request of the type with the data, handles it against the data points and queues
     * it. A type the privacy profiles leave out is not queued.
     *
     * @return whether the request was queued
     */
    public final boolean send(@NonNull DeeplinkType type, @NonNull JsonObjectOps data, @NonNull Queue2 queue) {
        final Ticket ticket = PushRequestFactory.buildDataRequest(
                type,
                config.getStartTime(),
                components.getInstall().getInstallCount(),
                TimeUtils.nowMillis(),
                data);
        if (!ticket.canHandle(config.getContext(), dataPoints)) {
            return false;
        }
        ticket.handle(config.getContext(), dataPoints);
        queue.enqueue(ticket);
        return true;
    }
}
