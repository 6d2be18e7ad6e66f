package io.selmetor.spring.availability;

import android.util.Base64;

/**
 * The two certificates a Play-services package may be signed with: FIRST for release builds,
 * SECOND for test-key builds. Play services' own signing certificates cannot be had here, so these
 * are stand-in self-signed certificates (DER, Base64); put the DER bytes of the certificates to
 * trust in their place.
 */
public final class CertificateConstants {
    public static final BaseCertificate FIRST = new FixedCertificate(Base64.decode(
            "MIIBczCCARqgAwIBAgIJAMmuVW7LvkTOMAoGCCqGSM49BAMCMC0xKzApBgNVBAMTIlBsYXkgc2VydmljZXMgc3Rh"
            + "bmQtaW4gcmVsZWFzZSBrZXkwIBcNMjYxMjE2MTYxNjQ0WhgPMjEyNjExMjIxNjE2NDRaMC0xKzApBgNVBAMTIlBs"
            + "YXkgc2VydmljZXMgc3RhbmQtaW4gcmVsZWFzZSBrZXkwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAATwK+ewVO+6"
            + "zMXlWuN5CVbf2N/1RLPgNPD1TLbFhmLvxznKM+XPimmhCUgKJ+gUbxXfqiiibbxQc1sDEi3tDiJ/oyEwHzAdBgNV"
            + "HQ4EFgQUh8sP03/YJtT7xJaU8XS4jjZOq5swCgYIKoZIzj0EAwIDRwAwRAIgEYxWarlWYJO3DNI5EwlpYyakbNsV"
            + "O8TarlKJNIPCB88CIEXvGqCX87kDqLB4hKb3gfx2P1DC35B8/v3GtSqz4odf", Base64.DEFAULT));

    public static final BaseCertificate SECOND = new FixedCertificate(Base64.decode(
            "MIIBbDCCAROgAwIBAgIIMSQux95qX/owCgYIKoZIzj0EAwIwKjEoMCYGA1UEAxMfUGxheSBzZXJ2aWNlcyBzdGFu"
            + "ZC1pbiB0ZXN0IGtleTAgFw0yNjEyMTYxNjE2NDZaGA8yMTI2MTEyMjE2MTY0NlowKjEoMCYGA1UEAxMfUGxheSBz"
            + "ZXJ2aWNlcyBzdGFuZC1pbiB0ZXN0IGtleTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABBo49RSCU26Ib3d1T6s8"
            + "rSCOcin0Y/GvNSqee1/fv9gxFiVL9DE1N/DAzuwVbnNFGpJoS6/yY86gWYT6ENflESajITAfMB0GA1UdDgQWBBTf"
            + "RkNZ7wk1PIgjFn1V53w3ePiHHzAKBggqhkjOPQQDAgNHADBEAiB/Lags3Vc99Y82ts8wmdROubs0VkC4t7CwQrKR"
            + "WNH8VwIgFruBqePb6LgLpSmRVUodlyGgdMYzlriNDuIaF1FNe8U=", Base64.DEFAULT));
}
