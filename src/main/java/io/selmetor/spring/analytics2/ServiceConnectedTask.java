/*
 * Marks a pending connection as finished and, under the helper's lock, gives the newly bound
 * IMeasurementService to the client only if it is not already connected.
 */
package io.selmetor.spring.analytics2;

/**
 * Hands the connected service to the client unless it already has one.
 */
public final class ServiceConnectedTask implements Runnable {
    public final ResetHelper helper;
    public final IMeasurementService service;

    public ServiceConnectedTask(ResetHelper ResetHelper, IMeasurementService iMeasurementService) {
        this.helper = ResetHelper;
        this.service = iMeasurementService;
    }

    @Override
    public final void run() {
        // Holding the helper's monitor makes clearing the connecting flag and the connected check
        // one step for any code that also syncs on the helper.
        synchronized (this.helper) {
            ResetHelper.setConnecting(this.helper, false);
            if (!this.helper.client.isConnected()) {
                this.helper.client.analytics.getLogger().getVerboseLogger().log("Connected to service");
                this.helper.client.onServiceConnected(this.service);
            }
        }
    }
}
