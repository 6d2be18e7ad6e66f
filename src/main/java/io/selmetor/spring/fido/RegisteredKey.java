/*
 * Pairs a KeyHandle with a challenge and an app id, and carries the trio across parcels or renders
 * it as JSON text. writeToParcel nests the KeyHandle at field 2 with the two strings after it, and
 * RegisteredKeyCreator reads them back into the constructor. equals and hashCode treat a null
 * challenge or app id as a value of its own.
 */
package io.selmetor.spring.fido;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.NonNull;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class RegisteredKey extends AbstractSafeParcelable {
    /**
     * Unlike the other fields this one is not final, so it can be replaced after construction.
     */
    public String challenge;
    public final String appId;
    public final KeyHandle keyHandle;

    public static final @NonNull
    Parcelable.Creator<RegisteredKey> CREATOR = new RegisteredKeyCreator();

    public RegisteredKey(@NonNull KeyHandle keyHandle, @NonNull String challenge, @NonNull String appId) {
        // Only the key handle is null-checked; a null challenge or app id is accepted, and equals,
        // hashCode and toString handle those nulls.
        Preconditions.checkNotNull(keyHandle);
        this.keyHandle = keyHandle;
        this.challenge = challenge;
        this.appId = appId;
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisteredKey)) {
            return false;
        }
        RegisteredKey registeredKey = (RegisteredKey) obj;
        String str = this.challenge;
        if (str == null) {
            if (registeredKey.challenge != null) {
                return false;
            }
        } else if (!str.equals(registeredKey.challenge)) {
            return false;
        }
        if (!this.keyHandle.equals(registeredKey.keyHandle)) {
            return false;
        }
        String str2 = this.appId;
        if (str2 == null) {
            if (registeredKey.appId != null) {
                return false;
            }
        } else if (!str2.equals(registeredKey.appId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.challenge;
        int i = 0;
        // For example, with a null challenge and app id and a key-handle hash k, the result is
        // (31*31 + k)*31, that is (961 + k)*31.
        int hashCode = ((str == null ? 0 : str.hashCode()) + 31) * 31;
        KeyHandle keyHandle2 = this.keyHandle;
        int hashCode2 = (hashCode + keyHandle2.hashCode()) * 31;
        String str2 = this.appId;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public @NonNull
    String toString() {
        try {
            JSONObject jSONObject = new JSONObject();
            // Flag 11 combines Base64.URL_SAFE, NO_WRAP and NO_PADDING (8 + 2 + 1), giving a
            // single-line, URL-safe string with no '=' padding.
            jSONObject.put("keyHandle", Base64.encodeToString(this.keyHandle.getKeyHandle(), 11));
            // The version key is left out for ProtocolVersion.UNKNOWN, and transports, challenge
            // and appId appear only when non-null. Transports go in as the list's toString text,
            // not as a JSON array.
            if (this.keyHandle.getVersion() != ProtocolVersion.UNKNOWN) {
                jSONObject.put("version", this.keyHandle.getVersion().toString());
            }
            if (this.keyHandle.getTransports() != null) {
                jSONObject.put("transports", this.keyHandle.getTransports().toString());
            }
            String str = this.challenge;
            if (str != null) {
                jSONObject.put("challenge", str);
            }
            String str2 = this.appId;
            if (str2 != null) {
                jSONObject.put("appId", str2);
            }
            return jSONObject.toString();
        } catch (JSONException e) {
            // org.json reports put failures as a checked JSONException, which is rethrown
            // unchecked so toString keeps its signature.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        // Passes the incoming flags on to the nested KeyHandle write.
        ParcelWriter.writeParcelable(parcel, 2, getKeyHandle(), i, false);
        ParcelWriter.writeString(parcel, 3, getChallenge(), false);
        ParcelWriter.writeString(parcel, 4, getAppId(), false);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }

    public @NonNull
    KeyHandle getKeyHandle() {
        return this.keyHandle;
    }

    public @NonNull
    String getAppId() {
        return this.appId;
    }

    public @NonNull
    String getChallenge() {
        return this.challenge;
    }
}
