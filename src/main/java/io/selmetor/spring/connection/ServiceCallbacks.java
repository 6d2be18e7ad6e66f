/*
 * Binder interface whose single method sends a GmsCallbacks and an optional GetServiceRequest to
 * the remote side; a transport failure surfaces as RemoteException.
 */
package io.selmetor.spring.connection;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ServiceCallbacks extends IInterface {

    void respond(@NonNull GmsCallbacks callbacks, @Nullable GetServiceRequest request) throws RemoteException;
}
