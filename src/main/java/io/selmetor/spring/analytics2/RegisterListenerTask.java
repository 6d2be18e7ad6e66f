/*
 * Passes the screen's timestamp, name and origin to the service together with the app's package
 * name. ServiceCallTask logs a failure when no service is bound or the call throws.
 */
package io.selmetor.spring.analytics2;

import android.os.RemoteException;

/**
 * Sends the current screen (name, class and id) to the service; a null screen clears it.
 */
public final class RegisterListenerTask extends ServiceCallTask {
    public final ConditionalProperty screen;

    public RegisterListenerTask(ServiceClient owner, ConditionalProperty screen) {
        super(owner, "Failed to send current screen to service");
        this.screen = screen;
    }

    @Override
    public final void call(IMeasurementService service) throws RemoteException {
        String packageName = this.owner.analytics.getContext().getPackageName();
        // With no screen, zero and two nulls are sent in place of the screen fields.
        if (this.screen == null) {
            service.logEventWithTimestamp(0L, null, null, packageName);
        } else {
            service.logEventWithTimestamp(this.screen.creationTimestamp, this.screen.name, this.screen.origin, packageName);
        }
    }
}
