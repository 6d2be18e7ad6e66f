package io.selmetor.spring.analytics2;

/**
 * Holds the measurement core a task switches on or off.
 */
public final class ServiceHolder {
    public final AnalyticsCore core;

    public ServiceHolder(AnalyticsCore core) {
        this.core = core;
    }

    public static AnalyticsCore getService(ServiceHolder holder) {
        return holder.core;
    }
}
