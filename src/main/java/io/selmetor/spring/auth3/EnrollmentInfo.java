/*
 * Holds one enrolled TOTP factor and exposes it as a UserInfoBase whose provider id is totp.
 * toJson builds a JSON form that leaves out the TOTP details. writeToParcel writes the values
 * through the getters, so field 3 carries the enrollment timestamp that getExpirationTime returns.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzaet;
import com.google.android.gms.internal.firebase_auth_api.zzwk;

import org.json.JSONException;
import org.json.JSONObject;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * TOTP multi-factor info: uid, display name, enrollment time and the TOTP details, written as
 * fields 1 to 4 that ProviderCreator reads back.
 */
public class EnrollmentInfo extends UserInfoBase {
    public static final Parcelable.Creator<EnrollmentInfo> CREATOR = new ProviderCreator();

    public final String uid;
    @Nullable
    public final String displayName;
    public final long enrollmentTimestamp;
    public final zzaet totpInfo;

    /**
     * Fails through Preconditions for an empty uid or a null TOTP info, while the display name may
     * be null.
     */
    public EnrollmentInfo(@NonNull String uid, @Nullable String displayName, long enrollmentTimestamp, zzaet totpInfo) {
        Preconditions.checkNonEmptyString(uid);
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.totpInfo = Preconditions.checkNotNull(totpInfo);
    }

    @NonNull
    @Override
    public String getProviderId() {
        return "totp";
    }

    @NonNull
    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public long getExpirationTime() {
        return enrollmentTimestamp;
    }

    @Nullable
    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so a null display name leaves its key out of the object.
            json.putOpt("factorIdKey", "totp");
            json.putOpt("uid", uid);
            json.putOpt("displayName", displayName);
            json.putOpt("enrollmentTimestamp", enrollmentTimestamp);
            return json;
        } catch (JSONException ex) {
            // toJson declares no checked exception, so the JSONException is rethrown wrapped in
            // zzwk.
            throw new zzwk(ex);
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int pos = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 1, getUid(), false);
        ParcelWriter.writeString(dest, 2, getDisplayName(), false);
        ParcelWriter.writeLong(dest, 3, getExpirationTime());
        // The flags passed in are forwarded to the nested TOTP parcelable.
        ParcelWriter.writeParcelable(dest, 4, totpInfo, flags, false);
        ParcelWriter.finishObjectHeader(dest, pos);
    }
}
