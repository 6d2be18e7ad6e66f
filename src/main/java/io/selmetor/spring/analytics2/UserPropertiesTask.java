package io.selmetor.spring.analytics2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks the service client for the user properties matching the filter; the answer reaches the
 * waiting caller through the reference.
 */
public final class UserPropertiesTask implements Runnable {
    public final MeasurementEventManager owner;
    public final AtomicReference result;
    public final String appId;
    public final String origin;
    public final String name;
    public final boolean includeInternal;

    public UserPropertiesTask(MeasurementEventManager owner, AtomicReference result, String appId, String origin, String name, boolean includeInternal) {
        this.owner = owner;
        this.result = result;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
    }

    @Override
    public final void run() {
        this.owner.analyticsCore.getUserProperties().getConditionalUserProperties(this.result, this.appId, this.origin, this.name, this.includeInternal);
    }
}
