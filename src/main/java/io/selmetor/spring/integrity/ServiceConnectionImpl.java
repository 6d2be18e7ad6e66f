/*
 * Forwards binder connection changes to the integrity service manager. Each callback logs the
 * component name, then posts a task to the manager's handler, so connect and disconnect work runs
 * on that handler's thread in the order posted.
 */
package io.selmetor.spring.integrity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Hands connection changes to the manager's handler thread.
 */
public final class ServiceConnectionImpl implements ServiceConnection {
    public final IntegrityServiceManager manager;

    public ServiceConnectionImpl(IntegrityServiceManager manager, Object unused) {
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        manager.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", name);
        // The new binder travels inside the task, which uses it on the handler thread.
        manager.getHandler().post(new ServiceConnectedTask(this, binder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        manager.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        manager.getHandler().post(new DisconnectTask(this));
    }
}
