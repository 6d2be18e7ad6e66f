/*
 * Immutable pair of account timestamps for last sign-in and creation. It can be written to JSON
 * under fixed keys or to a Parcel, and CREATOR rebuilds it from the Parcel.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import io.selmetor.spring.auth3.TimedAuthData;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class UserMetadata implements TimedAuthData {
    /**
     * CREATOR must read back the two longs that writeToParcel writes.
     */
    public static final Parcelable.Creator<UserMetadata> CREATOR = new LongPairCreator();
    public final long lastSignInTimestamp;
    public final long creationTimestamp;

    /**
     * Any JSONException is swallowed, so a partly filled object may be returned.
     */
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lastSignInTimestamp", this.lastSignInTimestamp);
            jsonObject.put("creationTimestamp", this.creationTimestamp);
        } catch (JSONException unused) {
        }
        return jsonObject;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position lets finishObjectHeader close the block. Field ids 1 and 2
        // must stay in step with the reader.
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeLong(parcel, 1, this.lastSignInTimestamp);
        ParcelWriter.writeLong(parcel, 2, this.creationTimestamp);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public UserMetadata(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public final long getLastSignInTimestamp() {
        return this.lastSignInTimestamp;
    }

    @Override
    public final long getCreationTimestamp() {
        return this.creationTimestamp;
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }
}
