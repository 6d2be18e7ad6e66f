/*
 * A DelayedWorker whose run just logs, through the owning client's logger, that tasks have been
 * queued a long time.
 */
package io.selmetor.spring.analytics2;

public final class QueuedTaskWarning extends DelayedWorker {
    public final ServiceClient owner;

    public QueuedTaskWarning(ServiceClient serviceClient, AppServices appServices) {
        super(appServices);
        this.owner = serviceClient;
    }

    @Override
    public final void run() {
        this.owner.core.getLogger().getWarnLogger().log("Tasks have been queued for a long time");
    }
}
