/*
 * Defines a binder interface together with its Stub, whose asInterface turns an IBinder into an
 * ObjectWrapper. When the binder lives in this process and carries a local implementation
 * registered under the descriptor, that object is returned directly; otherwise the binder is
 * wrapped in an ObjectWrapperProxy.
 */
package io.selmetor.spring.binder;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.common.zzb;

public interface ObjectWrapper extends IInterface {
    public abstract static class Stub extends zzb implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        @NonNull
        public static ObjectWrapper asInterface(@NonNull IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The lookup uses the same descriptor string that the Stub constructor registers, so
            // the two must match or a local object is never found and calls go through the proxy
            // instead.
            IInterface interfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (interfaceQueryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) interfaceQueryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }
    }
}
