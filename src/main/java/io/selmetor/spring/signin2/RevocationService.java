/*
 * Declares the two binder-callable operations, revoking access and clearing stored sign-in state,
 * that RevocationServiceImpl carries out.
 */
package io.selmetor.spring.signin2;

import android.os.IInterface;
import android.os.RemoteException;

public interface RevocationService extends IInterface {

    void revokeAccess() throws RemoteException;

    void clearSignInState() throws RemoteException;

}
