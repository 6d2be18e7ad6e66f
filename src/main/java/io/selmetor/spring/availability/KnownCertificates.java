package io.selmetor.spring.availability;

/**
 * A fixed table of the two certificates from CertificateConstants, FIRST first and SECOND second.
 */
public final class KnownCertificates {
    public static final BaseCertificate[] certificates = {
            CertificateConstants.FIRST,
            CertificateConstants.SECOND
    };
}
