/*
 * Keeps one AnalyticsCore reference, fixed at construction.
 */
package io.selmetor.spring.analytics2;

public final class ServiceWrapper {
    public final AnalyticsCore core;

    public ServiceWrapper(AnalyticsCore analyticsCore) {
        this.core = analyticsCore;
    }
}
