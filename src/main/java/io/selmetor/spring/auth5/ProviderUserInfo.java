/*
 * Holds one sign-in provider's profile for a user (ids, name, photo, email, phone, a verification
 * flag and raw provider JSON) and implements UserInfo over it. Three constructors fill it: a plain
 * one that ProviderUserInfoCreator calls, one from a zzadl that always records providerId
 * "firebase", and one from a zzadz that always records emailVerified as false. The photo is kept
 * both as the photoUrl string, which toJson and writeToParcel emit, and as a photoUri that
 * getPhotoUrl parses lazily. The writeToParcel field ids 1 to 8 must stay in step with
 * ProviderUserInfoCreator.
 */
package io.selmetor.spring.auth5;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.firebase_auth_api.zzadl;
import com.google.android.gms.internal.firebase_auth_api.zzadz;
import com.google.android.gms.internal.firebase_auth_api.zzwk;

import io.selmetor.spring.auth3.UserInfo;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProviderUserInfo extends AbstractSafeParcelable
        implements UserInfo {

    // Parcelable
    public static final Parcelable.Creator<ProviderUserInfo>     CREATOR    = new ProviderUserInfoCreator();

    @NonNull public final String providerId;

    @NonNull public final String uid;

    @Nullable public final String displayName;
    /**
     * Not final, unlike the other strings, because the zzadl and zzadz constructors assign it only
     * when a Uri is present, and Java requires a final field to be definitely assigned.
     */
    @Nullable public String       photoUrl;

    @Nullable public final String email;
    @Nullable public final String rawUserInfo;
    @Nullable public final String phoneNumber;

    public final boolean emailVerified;

    /**
     * The parameter order (uid before providerId) differs from the field order, and
     * ProviderUserInfoCreator passes its values positionally in this order.
     */
    @VisibleForTesting
    public ProviderUserInfo(
            @NonNull String uid,
            @NonNull String providerId,
            @Nullable String email,
            @Nullable String phoneNumber,
            @Nullable String displayName,
            @Nullable String photoUrl,
            boolean emailVerified,
            @Nullable String rawUserInfo) {
        this.uid                 = uid       ;
        this.providerId          = providerId;
        this.email               = email     ;
        this.phoneNumber         = phoneNumber;
        this.displayName         = displayName;
        // A non-empty photoUrl gets photoUri parsed eagerly just below; a null or "" photoUrl
        // leaves photoUri null, and getPhotoUrl then returns null.
        this.photoUrl            = photoUrl;

        // Parse photoUrl
        if (!TextUtils.isEmpty(photoUrl)) this.photoUri = Uri.parse(this.photoUrl);

        this.emailVerified = emailVerified;
        this.rawUserInfo   = rawUserInfo;
    }

    /**
     * Builds the "firebase" entry from a zzadl; rawUserInfo is always null here, and the uid from
     * zzo() is checked as non-empty after the other fields are copied.
     */
    public ProviderUserInfo(zzadl firebaseUser, String ignored) {
        Preconditions.checkNotNull(firebaseUser);
        Preconditions.checkNonEmptyString("firebase");
        this.displayName = firebaseUser.zzm();
        this.email       = firebaseUser.zzn();
        Uri uri = firebaseUser.zzc();
        // When zzc() gives no Uri, photoUrl and photoUri both stay null, so the two are set
        // together or not at all.
        if (uri != null) {
            this.photoUrl = uri.toString();
            this.photoUri = uri          ;
        }
        this.emailVerified = firebaseUser.zzs();
        this.rawUserInfo = null;
        this.phoneNumber = firebaseUser.zzp();
        this.providerId = "firebase";
        String userId = firebaseUser.zzo();
        Preconditions.checkNonEmptyString(userId);
        this.uid = userId;
    }

    /**
     * Builds an entry from a zzadz: providerId comes from zzf() and is checked as non-empty, uid
     * from zzd() is taken unchecked, and rawUserInfo comes from zzg().
     */
    public ProviderUserInfo(zzadz zzadz) {
        Preconditions.checkNotNull(zzadz);
        this.uid = zzadz.zzd();
        String providerId = zzadz.zzf();
        Preconditions.checkNonEmptyString(providerId);
        this.providerId = providerId;
        this.displayName = zzadz.zzb();
        Uri uri = zzadz.zza();
        if (uri != null) {
            this.photoUrl = uri.toString();
            this.photoUri = uri;
        }
        this.email = zzadz.zzc();
        this.phoneNumber = zzadz.zze();
        this.emailVerified = false;
        this.rawUserInfo = zzadz.zzg();
    }

    @Override
    @NonNull
    public final String getProviderId() {
        return providerId;
    }

    @Override
    @NonNull
    public final String getUid() {
        return uid;
    }

    @Override
    @Nullable
    public final String getDisplayName() {
        return displayName;
    }

    @Nullable
    public Uri photoUri;

    @Override
    @Nullable
    public final Uri getPhotoUrl() {
        // Parses photoUrl on the first call while photoUri is still null and caches the result, so
        // later calls return the same Uri. A null or empty photoUrl returns null.
        if (!TextUtils.isEmpty(photoUrl) && photoUri == null) {
            photoUri = Uri.parse(photoUrl);
        }
        return photoUri;
    }

    @Override
    @Nullable
    public final String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public final boolean isEmailVerified() {
        return emailVerified;
    }

    @Override
    @Nullable
    public final String getEmail() {
        return email;
    }

    @Nullable
    public final String toJson() {
        // putOpt skips null values, so null fields are left out of the output rather than written
        // as JSON null; isEmailVerified is always present. The uid goes under the key "userId",
        // and a JSONException is rethrown wrapped in zzwk.
        JSONObject body = new JSONObject();
        try {
            body.putOpt("userId",          this.uid       );
            body.putOpt("providerId",      this.providerId);
            body.putOpt("displayName",     this.displayName);
            body.putOpt("photoUrl",        this.photoUrl   );
            body.putOpt("email",           this.email      );
            body.putOpt("phoneNumber",     this.phoneNumber);
            body.putOpt("isEmailVerified", this.emailVerified);
            body.putOpt("rawUserInfo",     this.rawUserInfo);
            return body.toString();
        } catch (JSONException e) {
            throw new zzwk(e);
        }
    }

    @Nullable
    public final String getRawUserInfo() {
        return rawUserInfo;
    }

    /**
     * Writes out the contents of this object to a Parcel
     *
     * @param dest Parcel to write the data to
     * @param flags Additional flags
     */
    @Override
    public final void
    writeToParcel(@NonNull Parcel dest, int flags) {
        // The field ids must match the cases in ProviderUserInfoCreator.createFromParcel. The raw
        // photoUrl string is written rather than getPhotoUrl(), so the parsed Uri itself is never
        // parceled.
        final int n = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeString(dest, 1,
                getUid(), false);
        ParcelWriter.writeString(dest, 2,
                getProviderId(), false);
        ParcelWriter.writeString(dest, 3,
                getDisplayName(), false);
        ParcelWriter.writeString(dest, 4,
                photoUrl, false);
        ParcelWriter.writeString(dest, 5,
                getEmail(), false);
        ParcelWriter.writeString(dest, 6,
                getPhoneNumber(), false);
        ParcelWriter.writeBoolean(dest, 7,
                this.emailVerified);
        ParcelWriter.writeString(dest, 8,
                getRawUserInfo(), false);
        ParcelWriter.finishHeader(dest, n);
    }
}
