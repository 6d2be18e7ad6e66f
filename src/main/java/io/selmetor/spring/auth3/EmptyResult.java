package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.selmetor.spring.errors.VerificationFailure;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Phone auth provider: makes the credential for a verification id and SMS code, and declares the
 * callbacks and resend token of a phone verification.
 */
public class EmptyResult {

    @NonNull
    public static PhoneAuthCredential getCredential(@NonNull String verificationId, @NonNull String smsCode) {
        return PhoneAuthCredential.withSmsCode(verificationId, smsCode);
    }

    /** Token that lets a verification code be sent again; it carries no fields. */
    public static class PhoneCredential extends AbstractSafeParcelable {
        public static final Parcelable.Creator<PhoneCredential> CREATOR = new EmptyResultCreator();

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            ParcelWriter.finishHeader(dest, ParcelWriter.beginHeader(dest));
        }
    }

    /** Told how a phone verification goes. */
    public abstract static class OnVerificationCallbacks {
        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

        public abstract void onVerificationFailed(@NonNull VerificationFailure e);

        public void onCodeSent(@NonNull String verificationId, @NonNull PhoneCredential forceResendingToken) {
        }

        public void onCodeAutoRetrievalTimeOut(@NonNull String verificationId) {
        }
    }
}
