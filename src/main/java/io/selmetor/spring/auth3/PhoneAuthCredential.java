/*
 * Phone credential built from either a session id plus an SMS code, or a temporary proof plus a
 * phone number, along with a mutable instant-verification flag. Each of the two static factories
 * fills one pair and sets the flag true. copy and clone rebuild through the constructor, so its
 * pair check runs again. writeToParcel stores the five values under field ids 1, 2, 4, 5 and 6.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.ParcelWriter;
import io.selmetor.spring.connection.Preconditions;

public class PhoneAuthCredential extends AuthCredential2 implements Cloneable {

    @NonNull
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new PhoneAuthCredentialCreator();

    /**
     * The only non-final field, so it is the one value that can change after construction.
     */
    public boolean instantVerification;
    @Nullable
    public final String sessionInfo;
    @Nullable
    public final String phoneNumber;
    @Nullable
    public final String smsCode;

    @Nullable
    public final String temporaryProof;

    public PhoneAuthCredential(@Nullable String sessionInfo, @Nullable String smsCode, @Nullable String temporaryProof, boolean instantVerification, @Nullable String phoneNumber) {
        // Passes only when sessionInfo and smsCode are both non-empty, or temporaryProof and
        // phoneNumber both are; otherwise the check fails with this message.
        Preconditions.checkArgument(!TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode) || !TextUtils.isEmpty(temporaryProof) && !TextUtils.isEmpty(phoneNumber), "Cannot create PhoneAuthCredential without either sessionInfo + smsCode or temporary proof + phoneNumber.");
        this.sessionInfo = sessionInfo;
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
        this.instantVerification = instantVerification;
        this.temporaryProof = temporaryProof;
    }


    @Nullable
    public final String getTemporaryProof() {
        return this.temporaryProof;
    }

    @NonNull
    public static PhoneAuthCredential withSmsCode(@NonNull String sessionInfo, @NonNull String smsCode) {
        // Example: withSmsCode("s", "123") gives sessionInfo s and smsCode 123, with no proof or
        // phone number and instant verification on.
        return new PhoneAuthCredential(sessionInfo, smsCode, (String) null, true, (String) null);
    }


    @NonNull
    public static PhoneAuthCredential withTemporaryProof(@NonNull String temporaryProof, @NonNull String phoneNumber) {
        // The other pair: session and code are null, so the constructor check passes only if both
        // the proof and the phone number are non-empty.
        return new PhoneAuthCredential((String) null, (String) null, temporaryProof, true, phoneNumber);
    }


    @NonNull
    public final PhoneAuthCredential disableInstantVerification(boolean disable) {
        this.instantVerification = false;
        return this;
    }

    @Nullable
    public final String getSmsCode() {
        return this.smsCode;
    }

    @Override
    @NonNull
    public final AuthCredential2 copy() {
        return (PhoneAuthCredential) this.clone();
    }

    @Override
    @NonNull
    public String getProvider() {
        return "phone";
    }

    @Nullable
    public final String getSessionInfo() {
        return this.sessionInfo;
    }

    @Nullable
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    @NonNull
    public final PhoneAuthCredential clone() {
        // Uses getPhoneNumber rather than the field. That getter is not final, so a subclass
        // override changes what the copy holds.
        return new PhoneAuthCredential(this.sessionInfo, this.smsCode, this.temporaryProof, this.instantVerification, this.getPhoneNumber());
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int dataPosition = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeString(dest, 1, this.sessionInfo, false);
        ParcelWriter.writeString(dest, 2, this.smsCode, false);
        ParcelWriter.writeString(dest, 4, this.temporaryProof, false);
        ParcelWriter.writeBoolean(dest, 5, this.instantVerification);
        // Field id 3 is never written, and the phone number again comes through the overridable
        // getter.
        ParcelWriter.writeString(dest, 6, this.getPhoneNumber(), false);
        ParcelWriter.finishHeader(dest, dataPosition);
    }

    /**
     * Reports the current flag; both factories set it true, and the constructor takes it as given.
     */
    public final boolean isInstantVerification() {
        return this.instantVerification;
    }

    @Override
    @NonNull
    public String getSignInMethod() {
        return "phone";
    }
}
