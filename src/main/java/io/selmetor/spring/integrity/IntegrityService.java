/*
 * Interface to the remote integrity service, with one request call that takes a request Bundle and
 * a callback for the answer.
 */
package io.selmetor.spring.integrity;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IntegrityService extends IInterface {
    void requestIntegrityToken(Bundle request, IntegrityCallback callback) throws RemoteException;
}
