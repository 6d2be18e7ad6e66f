/*
 * ObjectWrapper for binders with no local implementation, tied to the same descriptor as
 * ObjectWrapper.Stub, which creates it from asInterface.
 */
package io.selmetor.spring.binder;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class ObjectWrapperProxy extends zza implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
