/*
 * Posted to the handler thread by detachTask. It disconnects only when a service is held, and in
 * every case it fails any attached calls that are still pending.
 */
package io.selmetor.spring.integrity;

/**
 * Unbinds and cleans up if necessary.
 */
public final class UnbindTask extends ApiTask {
    public final IntegrityServiceManager manager;

    public UnbindTask(IntegrityServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onExecute() {

        if (IntegrityServiceManager.getService(manager) != null) {
            IntegrityServiceManager.getLogger(manager).debug("Unbind from service.");
            // unbindService needs the connection object, so it runs before the connection is
            // cleared below. Resetting the state afterwards makes a later bindAndExecute start a
            // fresh bind.
            IntegrityServiceManager.getContext(manager).unbindService(IntegrityServiceManager.getServiceConnection(manager));
            IntegrityServiceManager.setBinding(manager, false);
            IntegrityServiceManager.setService(manager, null);
            IntegrityServiceManager.clearServiceConnection(manager, null);
        }

        IntegrityServiceManager.clearAttachedTasks(manager);
    }
}
