/*
 * The result of a certificate check: a success flag with an optional message and cause. The
 * factories choose fixed code and level numbers, but those numbers are never stored.
 */
package io.selmetor.spring.availability;

import android.util.Log;

import androidx.annotation.NonNull;

public class CertificateResult {

    /**
     * A shared instance; every field is final, so one object can be handed out again and again.
     */
    public static final CertificateResult SUCCESS = new CertificateResult(true, 3, 1, null, null);

    public final boolean success;
    public final String message;
    public final Throwable cause;

    @Deprecated
    public static CertificateResult defaultSuccess() {
        return SUCCESS;
    }

    /**
     * code and level are accepted but not kept, so two results can differ only in success, message
     * and cause.
     */
    public CertificateResult(boolean success, int code, int level, String message, Throwable cause) {
        this.success = success;
        this.message = message;
        this.cause = cause;
    }

    /**
     * Every argument is ignored, and the result is always a failure with no message or cause;
     * CallableResult builds on this and supplies its message by overriding getMessage.
     */
    public CertificateResult(boolean success, int code, int level, String message, Throwable cause, EmptyHolder marker) {
        this(false, 1, 5, null, null);
    }

    public static CertificateResult failure(@NonNull String  message) {
        return new CertificateResult(false, 1, 5, message, null);
    }

    /**
     * The code is dropped, so this returns a success whose content matches SUCCESS.
     */
    public static CertificateResult fromCode(int code) {
        return new CertificateResult(true, code, 1, null, null);
    }

    public static CertificateResult error(int code, int level, @NonNull String message, Throwable cause) {
        return new CertificateResult(false, code, level, message, cause);
    }

    public static CertificateResult errorWithCause(@NonNull String message, @NonNull Throwable cause) {
        return new CertificateResult(false, 1, 5, message, cause);
    }

    public String getMessage() {
        return message;
    }

    // The message is computed but not written to the log.
    public final void logIfFailure() {
        if (!success) {
            // 3 is Log.DEBUG, so getMessage runs only when debug logging is enabled for this tag;
            // for a CallableResult that call runs its callable.
            if (Log.isLoggable("GoogleCertificatesRslt", 3)) {
                if (cause != null) {
                    getMessage();
                } else {
                    getMessage();
                }
            }

        }
    }

}
