/*
 * Callable that reads stored data for one app id, app instance id and origin through the owning
 * service's measurement object. It returns whatever the storage query yields, and keeps its
 * arguments until it is called.
 */
package io.selmetor.spring.analytics2;

import java.util.concurrent.Callable;

public final class AppInstanceFetchTask implements Callable {
    public final AppMeasurementService owner;
    public final String appId;
    public final String appInstanceId;
    public final String origin;

    @Override
    public final Object call() throws Exception {
        // Initialization runs before the query so that storage is ready. The measurement object is
        // looked up again for each step.
        AppMeasurementService.getAppMeasurement(this.owner).ensureInitialized();
        return AppMeasurementService.getAppMeasurement(this.owner).getStorage().query(this.appId, this.appInstanceId, this.origin);
    }

    public AppInstanceFetchTask(AppMeasurementService appMeasurementService, String appId, String appInstanceId, String origin) {
        this.owner = appMeasurementService;
        this.appId = appId;
        this.appInstanceId = appInstanceId;
        this.origin = origin;
    }
}
