/*
 * Tears down the manager's live service: it unlinks the death recipient, drops the service
 * reference and clears the binding flag.
 */
package io.selmetor.spring.integrity;

public final class DisconnectTask extends ApiTask {
    public final ServiceConnectionImpl manager;

    public DisconnectTask(ServiceConnectionImpl connection) {
        this.manager = connection;
    }

    @Override
    public final void onExecute() {
        // Unlinks first, because unlinkToDeath3 reads the service field that the next line clears.
        IntegrityServiceManager.unlinkToDeath3(manager.manager);
        IntegrityServiceManager.setService(manager.manager, null);
        IntegrityServiceManager.setBinding(manager.manager, false);
    }
}
