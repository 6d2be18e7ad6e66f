/*
 * Wraps an ApiTask so runAttached can post it to the handler thread. There it goes through
 * bindAndExecute, which runs it now, queues it behind a bind in progress, or starts a new bind.
 */
package io.selmetor.spring.integrity;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectTask extends ApiTask {

    public final ApiTask task;
    public final IntegrityServiceManager manager;

    public ConnectTask(IntegrityServiceManager manager, TaskCompletionSource taskCompletionSource, ApiTask task) {
        super(taskCompletionSource);
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final void onExecute() {
        IntegrityServiceManager.bindAndExecute(manager, this.task);
    }
}
