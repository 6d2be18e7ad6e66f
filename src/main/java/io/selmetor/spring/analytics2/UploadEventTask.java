/*
 * Runnable that applies a conditional property on the service's measurement object after checking
 * it is initialized. A null trigger-event value removes the property, and any other value sets it.
 */
package io.selmetor.spring.analytics2;

public final class UploadEventTask implements Runnable {
    public final ConditionalPropertyParcel event;
    public final AppMeasurementService service;

    @Override // java.lang.Runnable
    public final void run() {
        AppMeasurementService.getAppMeasurement(service).checkInitialized();
        if (event.triggerEvent.getValue() == null) {
            AppMeasurementService.getAppMeasurement(service).removeConditionalProperty(event);
        } else {
            AppMeasurementService.getAppMeasurement(service).setConditionalProperty(event);
        }
    }

    public UploadEventTask(AppMeasurementService service, ConditionalPropertyParcel conditionalPropertyParcel) {
        this.service = service;
        this.event = conditionalPropertyParcel;
    }
}
