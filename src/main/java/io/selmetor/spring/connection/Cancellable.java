package io.selmetor.spring.connection;

import android.os.IInterface;
import android.os.RemoteException;

/** Client interface to a service method that may be cancelled. */
public interface Cancellable extends IInterface {
    /**
     * Remote call; throws RemoteException if the remote process is unreachable.
     */
    void cancel() throws RemoteException;
}
