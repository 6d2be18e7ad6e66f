/*
 * Runnable that later reports a disconnect for the given component to the client held by the
 * ResetHelper.
 */
package io.selmetor.spring.analytics2;

import android.content.ComponentName;

public final class ServiceConnectionTask
        implements Runnable {
    public final ResetHelper connection;
    public final ComponentName componentName;

    @Override
    public final void run() {
        ServiceClient.onServiceDisconnected(this.connection.client, this.componentName);
    }

    public ServiceConnectionTask(ResetHelper connection, ComponentName componentName) {
        this.connection = connection;
        this.componentName = componentName;
    }
}
