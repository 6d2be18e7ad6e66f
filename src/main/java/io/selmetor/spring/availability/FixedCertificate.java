/*
 * A certificate backed by a caller-supplied byte array, which getBytes returns as given.
 */
package io.selmetor.spring.availability;

import java.util.Arrays;

public final class FixedCertificate extends BaseCertificate {

    public final byte[] bytes;

    public FixedCertificate(byte[] certificate) {
        // Only the first 25 bytes feed the hash: copyOfRange pads a shorter array with zeros and
        // cuts a longer one, while getBytes still returns the full array.
        super(Arrays.copyOfRange(certificate, 0, 25));
        this.bytes = certificate;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
