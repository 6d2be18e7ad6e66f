/*
 * Callback interface through which the remote service delivers the result Bundle of a token
 * request.
 */
package io.selmetor.spring.integrity;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IntegrityCallback extends IInterface {
    void onResult(Bundle result) throws RemoteException;
}
