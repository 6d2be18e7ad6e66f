/*
 * A certificate stub keyed by 25 bytes: the array hash of those bytes serves as both the
 * certificate version and hashCode. equals accepts any ICertificateData, compares versions first,
 * and then unwraps the other side's bytes and compares them in full with getBytes, which
 * subclasses supply.
 */
package io.selmetor.spring.availability;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ICertificateData;
import io.selmetor.spring.connection.CertDataStub;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.binder.ObjectWrapper;
import io.selmetor.spring.binder.ObjectWrapperUtil;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class BaseCertificate extends CertDataStub {

    public final int cachedHash;

    public BaseCertificate(byte[] certificate) {
        // Only the array passed here is checked, so a subclass with longer data passes its first
        // 25 bytes, as FixedCertificate does.
        Preconditions.checkArgumentOnly(certificate.length == 25);
        this.cachedHash = Arrays.hashCode(certificate);
    }

    public static byte[] stringToBytes(String s) {
        try {
            // ISO-8859-1 turns each char from 0 to 255 into one byte and is a charset every Java
            // platform must support, so the AssertionError path is not expected to run.
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (o != null) {
            if (!(o instanceof ICertificateData)) {
                return false;
            } else {

                // The other object may answer over binder, and a RemoteException is treated as
                // "not equal" instead of being thrown.
                try {
                    ICertificateData other = (ICertificateData)o;
                    // The cheap version check runs first, so bytes are fetched and compared only
                    // when the hashes match.
                    if (other.getCertificateVersion() != this.cachedHash) {
                        return false;
                    }

                    ObjectWrapper wrapper = other.getCertificateWrapper();
                    if (wrapper == null) {
                        return false;
                    }

                    byte[] bytes = (byte[]) ObjectWrapperUtil.unwrap(wrapper);
                    // Whole arrays are compared, so two certificates that share their first 25
                    // bytes but have different tails are unequal even though their hashes match.
                    return Arrays.equals(getBytes(), bytes);
                } catch (RemoteException e) {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    public abstract byte[] getBytes();

    @Override
    public final ObjectWrapper getCertificateWrapper() {
        return ObjectWrapperUtil.wrap(getBytes());
    }

    @Override
    public final int getCertificateVersion() {
        return this.cachedHash;
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }
}
