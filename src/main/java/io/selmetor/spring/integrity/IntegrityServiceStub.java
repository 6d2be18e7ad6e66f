/*
 * Turns the raw IBinder from the service connection into an IntegrityService.
 */
package io.selmetor.spring.integrity;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IntegrityServiceStub extends CallbackStubBase implements IntegrityService {
    protected IntegrityServiceStub() {
        super(null);
    }

    public static IntegrityService asInterface(IBinder binder) {
        // A null binder yields null. A matching object in this process is used directly, and a
        // binder from another process is wrapped in IntegrityServiceProxy.
        if (binder == null) {
            return null;
        }

        IInterface iInterface = binder.queryLocalInterface("com.google.android.play.core.integrity.protocol.IIntegrityService");
        return iInterface instanceof IntegrityService ? (IntegrityService) iInterface : new IntegrityServiceProxy(binder);

    }
}
