/*
 * Base class for the service's implementing side; it shares its descriptor string with the proxy.
 */
package io.selmetor.spring.workaccount;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.auth.zzb;

public abstract class WorkAccountServiceStub extends zzb implements WorkAccountService
{
    /**
     * Returns null for a null binder, the local object when the binder is in this process and
     * implements the interface, and otherwise a new WorkAccountServiceProxy.
     */
    public static WorkAccountService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.account.IWorkAccountService");
        if (queryLocalInterface instanceof WorkAccountService) {
            return (WorkAccountService) queryLocalInterface;
        }
        return new WorkAccountServiceProxy(iBinder);
    }

    protected WorkAccountServiceStub() {
        super("com.google.android.gms.auth.account.IWorkAccountService");
    }
}
