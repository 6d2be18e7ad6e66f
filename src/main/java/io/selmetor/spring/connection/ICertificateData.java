package io.selmetor.spring.connection;

import android.os.IInterface;
import android.os.RemoteException;

import io.selmetor.spring.binder.ObjectWrapper;

/**
 * Binder interface of a certificate: its bytes, wrapped, and their hash. CertDataStub serves it
 * and CertificateDataProxy calls it.
 */
public interface ICertificateData extends IInterface {
    ObjectWrapper getCertificateWrapper() throws RemoteException;

    int getCertificateVersion() throws RemoteException;
}
