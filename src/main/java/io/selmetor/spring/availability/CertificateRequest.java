/*
 * A parcelable request that pairs a package name with an optional certificate and two flags,
 * written as fields 1 to 4. The certificate arrives either directly or as a binder; in the binder
 * case its bytes are fetched through ICertificateData and copied into a FixedCertificate. When the
 * request is written, the certificate object itself is sent as the binder in field 2.
 */
package io.selmetor.spring.availability;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import io.selmetor.spring.binder.ObjectWrapper;
import io.selmetor.spring.binder.ObjectWrapperUtil;
import io.selmetor.spring.connection.CertDataStub;
import io.selmetor.spring.connection.ICertificateData;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class CertificateRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CertificateRequest> CREATOR = new ConnectionInfoCreator();

    public final String packageName;
    public final BaseCertificate certificate;
    public final boolean allowTestKeys,
            allowDebug;

    public CertificateRequest(String packageName, IBinder binder, boolean testKeys, boolean debugKey) {
        BaseCertificate certificate;
        // The labelled block sends every path to one assignment of the final field: a null binder,
        // a RemoteException and a null wrapper all end with no certificate.
        label21: {
            this.packageName = packageName;
            if (binder != null) {
                byte[] bytes;
                try {
                    ICertificateData certificateData = CertDataStub.asInterface(binder);
                    ObjectWrapper wrapper = certificateData.getCertificateWrapper();
                    if (wrapper == null) {
                        bytes = null;
                    } else {
                        bytes = (byte[]) ObjectWrapperUtil.unwrap(wrapper);
                    }
                } catch (RemoteException e) {
                    certificate = null;
                    break label21;
                }

                if (bytes != null) {
                    // Any non-null byte array is accepted here, since FixedCertificate computes
                    // its hash from only the first 25 bytes.
                    certificate = new FixedCertificate(bytes);
                    break label21;
                }
            }

            certificate = null;
        }

        this.certificate = certificate;
        this.allowTestKeys = testKeys;
        this.allowDebug = debugKey;
    }

    public CertificateRequest(String packageName, BaseCertificate certificate, boolean testKeys, boolean debugKey) {
        this.packageName = packageName;
        this.certificate = certificate;
        this.allowTestKeys = testKeys;
        this.allowDebug = debugKey;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int parcelSize = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeString(dest, 1, this.packageName, false);
        IBinder binder;
        // BaseCertificate extends CertDataStub, so a non-null certificate is itself the binder
        // that is sent, and the receiving side can rebuild it with the binder constructor.
        if (this.certificate == null) {
            binder = null;
        } else {
            binder = this.certificate;
        }

        ParcelWriter.writeStrongBinder(dest, 2, binder, false);
        ParcelWriter.writeBoolean(dest, 3, this.allowTestKeys);
        ParcelWriter.writeBoolean(dest, 4, this.allowDebug);
        ParcelWriter.finishHeader(dest, parcelSize);
    }

}
