/*
 * Parcelable settings holding up to four optional values: a Kind, a required flag, a Transport2
 * and a NamedType. The constructor takes strings and parses each non-null one through its type's
 * fromValue. writeToParcel turns them back into strings with toString and writes them as fields 2
 * to 5, with the Boolean at 3. Reading goes through the VoidReply creator, and a null value stays
 * null both ways.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public class CredentialSettings extends AbstractSafeParcelable {
    /**
     * Creator instance for this class; its reading logic lives in VoidReply.
     */
    @NonNull
    public static final Parcelable.Creator<CredentialSettings> CREATOR = new VoidReply();
    @Nullable
    public final Kind kind;
    @Nullable
    public final Boolean required;
    @Nullable
    public final Transport2 transport;
    @Nullable
    public final NamedType algorithm;

    /**
     * A null string leaves the matching field null instead of being parsed; for example, passing
     * null for str3 gives algorithm null.
     */
    public CredentialSettings(@Nullable String str, @Nullable Boolean bool, @Nullable String str2, @Nullable String str3) {
        NamedType namedTypeFromValue = null;
        try {
            this.kind = str == null ? null : Kind.fromValue(str);
            this.required = bool;
            this.transport = str2 == null ? null : Transport2.fromValue(str2);
            if (str3 != null) {
                namedTypeFromValue = NamedType.fromValue(str3);
            }
            this.algorithm = namedTypeFromValue;
        } catch (Kind.KindException | UnsupportedUserVerificationException | NamedType.NamedTypeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        if (!(obj instanceof CredentialSettings)) {
            return false;
        }
        CredentialSettings authenticatorSelectionCriteria = (CredentialSettings) obj;
        // Compares the parsed values, not the original strings, one field at a time through
        // ObjectUtils.equal, and stops at the first mismatch.
        return ObjectUtils.equal(this.kind, authenticatorSelectionCriteria.kind) && ObjectUtils.equal(this.required, authenticatorSelectionCriteria.required) && ObjectUtils.equal(this.transport, authenticatorSelectionCriteria.transport) && ObjectUtils.equal(this.algorithm, authenticatorSelectionCriteria.algorithm);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(this.kind, this.required, this.transport, this.algorithm);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        int iBeginHeader = ParcelWriter.beginHeader(parcel);
        // Field ids start at 2, and the reading creator must use the same ids 2 to 5.
        ParcelWriter.writeString(parcel, 2, getKind(), false);
        ParcelWriter.writeBooleanObject(parcel, 3, getRequired(), false);
        Transport2 attachmentFormatType = this.transport;
        // Transport2 has no getter here, so the null check that getKind and getAlgorithm perform
        // is done inline.
        ParcelWriter.writeString(parcel, 4, attachmentFormatType == null ? null : attachmentFormatType.toString(), false);
        ParcelWriter.writeString(parcel, 5, getAlgorithm(), false);
        ParcelWriter.finishHeader(parcel, iBeginHeader);
    }

    @Nullable
    public String getAlgorithm() {
        NamedType namedType = this.algorithm;
        if (namedType == null) {
            return null;
        }
        return namedType.toString();
    }

    @Nullable
    public String getKind() {
        Kind kind = this.kind;
        if (kind == null) {
            return null;
        }
        return kind.toString();
    }

    @Nullable
    public Boolean getRequired() {
        return this.required;
    }
}
