package io.selmetor.spring.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The messenger interface of Play services versions that predate the platform Messenger binder.
 */
public interface LegacyMessenger extends IInterface {
    void deliver(Message message) throws RemoteException;

    /** Sends each message as one-way transaction 1 under the IMessengerCompat descriptor. */
    final class Proxy implements LegacyMessenger {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void deliver(Message message) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.iid.IMessengerCompat");
                data.writeInt(1);
                message.writeToParcel(data, 0);
                remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}
