package io.selmetor.spring.ipc;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Sends messages to the bound service over its binder, a platform Messenger or the compat
 * messenger of older Play services.
 */
public final class BinderClient {
    public Messenger messenger;
    public MessengerWrapper wrapper;

    public BinderClient(IBinder binder) throws RemoteException {
        String descriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(descriptor)) {
            this.messenger = new Messenger(binder);
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
            this.wrapper = new MessengerWrapper(binder);
        } else {
            throw new RemoteException("Invalid interface descriptor: " + descriptor);
        }
    }

    public final void send(Message message) throws RemoteException {
        if (messenger != null) {
            messenger.send(message);
        } else {
            wrapper.send(message);
        }
    }
}
