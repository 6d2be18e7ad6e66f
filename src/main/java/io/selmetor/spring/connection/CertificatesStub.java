/*
 * Server-side base for the certificates binder interface. asInterface returns null for a null
 * binder, the local implementation when the binder is in the same process, and otherwise wraps the
 * binder in a CertificatesProxy.
 */
package io.selmetor.spring.connection;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

public abstract class CertificatesStub extends zzb implements CertificatesApi {

    public static CertificatesApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
            if (localInterface instanceof CertificatesApi) {
                return (CertificatesApi) localInterface;
            } else {
                return new CertificatesProxy(binder);
            }
        }
    }

    protected CertificatesStub() {
        super("com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }
}
