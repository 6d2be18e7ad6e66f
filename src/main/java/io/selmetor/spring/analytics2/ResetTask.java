/*
 * Runnable that clears the owner's service client with a null argument and then flushes its
 * pending tasks, in that order.
 */
package io.selmetor.spring.analytics2;

public final class ResetTask implements Runnable {
    public final ResetHelper owner;

    public ResetTask(ResetHelper resetAnalyticsDataRunnable) {
        this.owner = resetAnalyticsDataRunnable;
    }

    @Override
    public final void run() {
        ServiceClient.clearService(this.owner.client, null);
        ServiceClient.flushPendingTasks(this.owner.client);
    }
}
