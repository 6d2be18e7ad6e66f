/*
 * Binder callbacks through which a service reports to a client: completion of initialisation with
 * a binder and bundle, connection info as a bundle, and account results, each with a status code.
 */
package io.selmetor.spring.connection;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

public interface GmsCallbacks extends IInterface {

    void onPostInitComplete(int statusCode, @NonNull IBinder intentBinder, @NonNull Bundle args) throws RemoteException;

    void onConnectionInfo(int statusCode, @NonNull Bundle data) throws RemoteException;

    void onAccountCallback(int statusCode, IBinder accountInfo, Response callback) throws RemoteException;
}
