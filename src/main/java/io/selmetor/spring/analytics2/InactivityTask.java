/*
 * Delayed task that unbinds the service client if the client is still connected when the task
 * runs. The thread check comes first, and a client that is already disconnected is left alone.
 */
package io.selmetor.spring.analytics2;

public final class InactivityTask extends DelayedWorker {
    public final ServiceClient service;

    public InactivityTask(ServiceClient serviceClient, AppServices appServices) {
        super(appServices);
        this.service = serviceClient;
    }

    @Override
    public final void run() {
        this.service.checkThread();
        if (this.service.isConnected()) {
            this.service.core.getLogger().getVerboseLogger().log("Inactivity, disconnecting from the service");
            this.service.unbindService();
        }
    }
}
