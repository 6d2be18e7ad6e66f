/*
 * Wraps a three-string user-attribute query as a Callable. call checks that the service's
 * measurement object is initialized, then returns the storage query result for the constructor's
 * strings, passed in constructor order.
 */
package io.selmetor.spring.analytics2;

import java.util.concurrent.Callable;

public final class ConsentEventCallable implements Callable {
    public final String first;
    public final String second;
    public final String third;
    public final AppMeasurementService service;

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        AppMeasurementService.getAppMeasurement(service).checkInitialized();
        return AppMeasurementService.getAppMeasurement(service).getStorage().queryUserAttributes(first, second, third);
    }

    public ConsentEventCallable(AppMeasurementService appMeasurementService, String str, String str2, String str3) {
        this.service = appMeasurementService;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }
}
