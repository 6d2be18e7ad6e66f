/*
 * Exactly one of messenger and legacyMessenger is set, chosen once in the constructor from the API
 * level. getBinder, send and writeToParcel each try messenger first and fall back to the legacy
 * object. Equality and hashing both go through the underlying binder, so two wrappers over the
 * same binder compare equal. Parceling writes only that binder, as a strong binder reference.
 */
package io.selmetor.spring.ipc;

import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.Nullable;

/**
 * A Parcelable wrapper around a {@link Messenger}, or a legacy messenger below API 21.
 */
public final class MessengerWrapper implements Parcelable {

    public static final Parcelable.Creator<MessengerWrapper> CREATOR = new MessengerWrapperCreator();

    /** The object that we are encapsulating. */
    public Messenger messenger;

    /** The legacy equivalent of {@link #messenger}. */
    public LegacyMessenger legacyMessenger;

    public MessengerWrapper(IBinder binder) {
        // Example: API 21 or later builds a platform Messenger; an older device gets a
        // LegacyMessenger.Proxy over the same binder.
        if (Build.VERSION.SDK_INT >= 21) {
            messenger = new Messenger(binder);
        } else {
            legacyMessenger = new LegacyMessenger.Proxy(binder);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final IBinder getBinder() {
        Messenger messenger = this.messenger;
        return messenger != null ? messenger.getBinder() : this.legacyMessenger.asBinder();
    }

    public final void send(Message message) throws RemoteException {
        Messenger messenger = this.messenger;
        if (messenger != null) {
            messenger.send(message);
        } else {
            this.legacyMessenger.deliver(message);
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Null is unequal; a non-wrapper argument makes the cast throw ClassCastException, which
        // is caught and also gives false.
        if (obj == null) {
            return false;
        }
        try {
            return getBinder().equals(((MessengerWrapper) obj).getBinder());
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Matches equals because both use only the binder, so equal wrappers hash alike.
        return getBinder().hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Messenger messenger = this.messenger;
        if (messenger != null) {
            parcel.writeStrongBinder(messenger.getBinder());
        } else {
            parcel.writeStrongBinder(this.legacyMessenger.asBinder());
        }
    }
}
