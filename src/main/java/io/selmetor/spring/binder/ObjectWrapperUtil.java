package io.selmetor.spring.binder;

import android.os.Parcel;

import androidx.annotation.Nullable;

/**
 * Wraps a local object in an ObjectWrapper binder so it can travel through binder calls inside the
 * process, and gets it back on the other side.
 */
public final class ObjectWrapperUtil extends ObjectWrapper.Stub {
    private final Object wrapped;

    private ObjectWrapperUtil(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static ObjectWrapper wrap(@Nullable Object object) {
        return new ObjectWrapperUtil(object);
    }

    /** Only a wrapper made by wrap in this process can be unwrapped. */
    @Nullable
    public static Object unwrap(@Nullable ObjectWrapper wrapper) {
        return wrapper == null ? null : ((ObjectWrapperUtil) wrapper).wrapped;
    }

    // The wrapper interface has no transactions of its own.
    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
