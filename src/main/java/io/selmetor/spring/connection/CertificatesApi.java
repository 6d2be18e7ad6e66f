/*
 * Binder interface for the certificates service: one call checks a CertificateRequest with its
 * wrapped binder, two return an ApiStatus for a ConnectionRequest, and one asks a trust flag; each
 * may throw RemoteException.
 */
package io.selmetor.spring.connection;

import android.os.IInterface;
import android.os.RemoteException;

import io.selmetor.spring.availability.ApiStatus;
import io.selmetor.spring.availability.CertificateRequest;
import io.selmetor.spring.availability.ConnectionRequest;
import io.selmetor.spring.binder.ObjectWrapper;

public interface CertificatesApi extends IInterface {
    boolean verifyCertificate(CertificateRequest certificate, ObjectWrapper certificateBinder) throws RemoteException;
    ApiStatus getCertificateInfo(ConnectionRequest args) throws RemoteException;
    ApiStatus getCertificateData(ConnectionRequest request) throws RemoteException;
    boolean isTrusted() throws RemoteException;
}
