package io.selmetor.spring.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a MessengerWrapper back from the binder it wrote; a null binder gives null.
 */
public final class MessengerWrapperCreator implements Parcelable.Creator<MessengerWrapper> {
    @Override
    public MessengerWrapper createFromParcel(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        return binder != null ? new MessengerWrapper(binder) : null;
    }

    @Override
    public MessengerWrapper[] newArray(int size) {
        return new MessengerWrapper[size];
    }
}
