/*
 * Completes a bind once the service is connected: it stores the service interface, links the death
 * recipient, clears the binding flag and runs every queued task in order.
 */
package io.selmetor.spring.integrity;

import android.os.IBinder;

import java.util.Iterator;

public final class ServiceConnectedTask extends ApiTask {

    public final ServiceConnectionImpl connection;
    public final IBinder binder;

    public ServiceConnectedTask(ServiceConnectionImpl connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void onExecute() {

        // setService must come before linkToDeath3, because linkToDeath3 reads the stored service.
        IntegrityServiceManager.setService(connection.manager, IntegrityServiceStub.asInterface(binder));
        IntegrityServiceManager.linkToDeath3(connection.manager);
        IntegrityServiceManager.setBinding(connection.manager, false);

        // Each queued ApiTask catches and reports its own exceptions, so one failure does not stop
        // the rest. The list is cleared only after all of them have run.
        for (Iterator iterator = IntegrityServiceManager.getPendingTasks(connection.manager).iterator(); iterator.hasNext(); ) {
            Runnable task = (Runnable) iterator.next();
            task.run();
        }

        IntegrityServiceManager.getPendingTasks(connection.manager).clear();
    }
}
