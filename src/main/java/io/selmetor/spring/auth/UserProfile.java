/*
 * Immutable parcelable profile holding a required non-empty account id and an optional given name,
 * family name, email, photo Uri, locale, display name, phone number and PublicKeyCredential.
 * writeToParcel writes nine numbered fields in a header block, and UserProfileCreator is supplied
 * as CREATOR. Equality and hashing use all nine fields.
 */
package io.selmetor.spring.auth;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.credential.PublicKeyCredential;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class UserProfile extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<UserProfile> CREATOR = new UserProfileCreator();

    public final String accountId;
    @Nullable
    public final Uri photoUri;
    @Nullable
    public final String locale;
    @Nullable
    public final String displayName;
    @Nullable
    public final String givenName;
    @Nullable
    public final String familyName;
    @Nullable
    public final String email;
    @Nullable
    public final String phoneNumber;
    @Nullable
    public final PublicKeyCredential extraInfo;

    /**
     * Parameter order (id, given, family, email, photo, locale, display, phone, extra) matches
     * write ids 1 to 9, not the order the fields are declared in.
     */
    public UserProfile(String accountId, String givenName, String familyName, String email, Uri photoUri, String locale, String displayName, String phoneNumber, PublicKeyCredential extraInfo) {
        // accountId goes through checkNonEmptyString rather than checkNotNull; the other values
        // are stored without checks.
        Preconditions.checkNonEmptyString(accountId);
        this.accountId = accountId;
        this.givenName = givenName;
        this.familyName = familyName;
        this.email = email;
        this.photoUri = photoUri;
        this.locale = locale;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.extraInfo = extraInfo;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (!(object instanceof UserProfile))
            return false;

        UserProfile other = (UserProfile) object;
        // Compares all nine fields with ObjectUtils.equal. hashCode uses the same nine, so equal
        // profiles hash alike.
        return ObjectUtils.equal(accountId, other.accountId) && ObjectUtils.equal(givenName, other.givenName) && ObjectUtils.equal(familyName, other.familyName) && ObjectUtils.equal(email, other.email) && ObjectUtils.equal(photoUri, other.photoUri) && ObjectUtils.equal(locale, other.locale) && ObjectUtils.equal(displayName, other.displayName) && ObjectUtils.equal(phoneNumber, other.phoneNumber) && ObjectUtils.equal(extraInfo, other.extraInfo);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(accountId, givenName, familyName, email, photoUri, locale, displayName, phoneNumber, extraInfo);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest);
        // Ids 1 to 9 follow the constructor parameter order, and a reader has to keep the same
        // numbering.
        ParcelWriter.writeString(dest, 1, getAccountId(), false);
        ParcelWriter.writeString(dest, 2, getGivenName(), false);
        ParcelWriter.writeString(dest, 3, getFamilyName(), false);
        ParcelWriter.writeString(dest, 4, getEmail(), false);
        // The photo Uri here and extraInfo at id 9 are written as nested parcelables with the
        // caller's flags; the other fields are strings.
        ParcelWriter.writeParcelable(dest, 5, getPhotoUri(), flags, false);
        ParcelWriter.writeString(dest, 6, getLocale(), false);
        ParcelWriter.writeString(dest, 7, getDisplayName(), false);
        ParcelWriter.writeString(dest, 8, getPhoneNumber(), false);
        ParcelWriter.writeParcelable(dest, 9, getExtraInfo(), flags, false);
        ParcelWriter.finishHeader(dest, header);
    }

    @Nullable
    public String getGivenName() { return givenName; }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public Uri getPhotoUri() {
        return photoUri;
    }

    @NonNull
    public String getAccountId() {
        return accountId;
    }

    @Nullable
    public PublicKeyCredential getExtraInfo() { return extraInfo; }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable @Deprecated
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String getFamilyName() {
        return familyName;
    }

    @Nullable
    public String getLocale() {
        return locale;
    }
}
