/*
 * Carries a failed authenticator reply as an ErrorCode, an optional message and a request id, and
 * writes them into a Parcel for the CREATOR to read back. The constructor turns the raw int into
 * an ErrorCode, and getErrorCode and writeToParcel turn it back into its int.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.fido.zzaj;
import com.google.android.gms.internal.fido.zzak;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.ParcelWriter;

public class AuthenticatorErrorResponse extends AbstractExtension {
    @NonNull
    public static final Parcelable.Creator<AuthenticatorErrorResponse> CREATOR = new TripleReply();
    @NonNull
    public final ErrorCode errorCode;
    @Nullable
    public final String errorMessage;
    public final int requestId;

    /**
     * An int that ErrorCode.toErrorCode rejects surfaces as an IllegalArgumentException wrapping
     * the original exception, so callers only meet that unchecked type.
     */
    public AuthenticatorErrorResponse(@NonNull int code, @Nullable String errorMessage,
                                      int requestId) {
        try {
            errorCode = ErrorCode.toErrorCode(code);
        } catch (ErrorCode.UnsupportedErrorCodeException error) {
            throw new IllegalArgumentException(error);
        }

        this.errorMessage = errorMessage;
        this.requestId = requestId;
    }

    public int getErrorCode() {
        return errorCode.getCode();
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public boolean equals(@NonNull Object o) {
        if (!(o instanceof AuthenticatorErrorResponse)) {
            return false;
        }

        AuthenticatorErrorResponse other = (AuthenticatorErrorResponse) o;
        // All three fields take part, including requestId, which is boxed to pass through
        // ObjectUtils.equal; the same three fields feed hashCode.
        return ObjectUtils.equal(errorCode, other.errorCode)
                && ObjectUtils.equal(errorMessage, other.errorMessage)
                && ObjectUtils.equal(requestId, other.requestId);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(errorCode, errorMessage, requestId);
    }

    @Override
    @NonNull
    public String toString() {
        // requestId is never printed and the message only appears when it is non-null, so two
        // unequal responses can produce the same text.
        zzaj helper = zzak.zza(this);
        helper.zza("errorCode", errorCode.getCode());
        if (errorMessage != null) {
            helper.zzb("errorMessage", errorMessage);
        }

        return helper.toString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int safeParcelerStart = ParcelWriter.beginObjectHeader(dest);
        // The error code goes out as its int at field 2, the nullable message at field 3 and
        // requestId at field 4.
        ParcelWriter.writeInt(dest, 2, getErrorCode());
        ParcelWriter.writeString(dest, 3, getErrorMessage(), false);
        ParcelWriter.writeInt(dest, 4, requestId);
        ParcelWriter.finishObjectHeader(dest, safeParcelerStart);
    }
}
