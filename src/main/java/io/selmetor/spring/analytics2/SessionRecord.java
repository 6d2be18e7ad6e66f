/*
 * Pairs an app instance id with a start time read from the measurement clock at construction. The
 * id is fixed, while startTime can be changed later.
 */
package io.selmetor.spring.analytics2;

public final class SessionRecord {
    public long startTime;
    public final String appInstanceId;

    public SessionRecord(AppMeasurementImpl appMeasurementImpl, String appInstanceId) {
        this.appInstanceId = appInstanceId;
        this.startTime = appMeasurementImpl.getClock().currentTimeMillis();
    }

    public SessionRecord(AppMeasurementImpl appMeasurementImpl, String appInstanceId, EmptyHolder4 emptyHolder4) {
        this(appMeasurementImpl, appInstanceId);
    }

    public SessionRecord(AppMeasurementImpl appMeasurementImpl, EmptyHolder4 emptyHolder4) {
        // With no id given, a new one comes from the utils' generateId.
        this(appMeasurementImpl, appMeasurementImpl.getUtils().generateId());
    }
}
