/*
 * Holds a phone enrollment entry as an immutable UserInfoBase: a UID, an optional display name, an
 * enrollment timestamp and a phone number. The constructor passes the UID and the phone number
 * through checkNonEmptyString before it stores them. The four values leave the object in two ways.
 * toJson writes them under named keys, next to a fixed phone factor key. writeToParcel writes them
 * as numbered fields 1 to 4, which the CREATOR reads back.
 */
package io.selmetor.spring.auth3;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzwk;

import org.json.JSONException;
import org.json.JSONObject;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * 電話因子資訊
 *
 */
public class PhoneFactorInfo extends UserInfoBase {
    @NonNull
    public static final Parcelable.Creator<PhoneFactorInfo> CREATOR = new PhoneFactorInfoCreator();
    public final String uid;
    public final String displayName;
    public final long enrollmentTimestamp;
    public final String phoneNumber;

    public PhoneFactorInfo (@NonNull String uid,
                            String displayName,
                            long enrollmentTimestamp,
                            @NonNull String phoneNumber) {
        Preconditions.checkNonEmptyString(uid);
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        Preconditions.checkNonEmptyString(phoneNumber);
        this.phoneNumber = phoneNumber;
    }

    /**
     * @return {@link String} the factor ID key.
     */
    @NonNull
    @Override
    public String getProviderId() {
        // The provider ID is a constant, the same value that toJson writes under factorIdKey.
        return "phone";
    }

    /**
     * @return {@link String} the factor UID.
     */
    @NonNull
    @Override
    public String getUid() {
        return this.uid;
    }

    /**
     * @return {@link String} display name specified by the user or null.
     */
    @Nullable
    @Override
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * @return the enrollment timestamp.
     */
    @Override
    public long getExpirationTime() {
        // The enrollment timestamp is returned under the inherited getExpirationTime name, and
        // writeToParcel reads it through this getter for field 3.
        return this.enrollmentTimestamp;
    }

    /**
     * @return {@link String} the phone number.
     */
    @NonNull
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Nullable
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            // putOpt skips null values, so a null displayName leaves its key out of the JSON
            // instead of writing a null entry.
            json.putOpt("factorIdKey", "phone");
            json.putOpt("uid", this.uid);
            json.putOpt("displayName", this.displayName);
            json.putOpt("enrollmentTimestamp", this.enrollmentTimestamp);
            json.putOpt("phoneNumber", this.phoneNumber);
            return json;
        } catch (JSONException ex) {
            // toJson declares no checked exception, so the JSONException is rethrown wrapped in
            // zzwk.
            throw new zzwk(ex);
        }
    }

    @SuppressLint("FirebaseUnknownNullness")
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // beginObjectHeader returns the header position, and finishObjectHeader needs that
        // position to close the object after the four fields.
        int pos = ParcelWriter.beginObjectHeader(dest);
        // The field numbers 1 to 4 identify each value in the parcel, so a reader must use the
        // same numbers and types; renumbering or changing a type here breaks reading the parcel
        // back.
        ParcelWriter.writeString(dest, 1, getUid(), false);
        ParcelWriter.writeString(dest, 2, getDisplayName(), false);
        ParcelWriter.writeLong(dest, 3, getExpirationTime());
        ParcelWriter.writeString(dest, 4, getPhoneNumber(), false);
        ParcelWriter.finishObjectHeader(dest, pos);
    }
}
