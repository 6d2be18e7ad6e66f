/*
 * Carries a code, an active flag, a timestamp and a verified flag as a parcelable with field ids 1
 * to 4. Code and verified are fixed at construction, while active and timestamp stay writable.
 * writeToParcel always emits all four, reading three of them through their getters, and
 * TimedFlagCreator rebuilds the object from that layout.
 */
package io.selmetor.spring.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public class TimedFlag extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<TimedFlag> CREATOR = new TimedFlagCreator();
    public final int code;
    public boolean active;
    public long timestamp;
    public final boolean verified;

    public TimedFlag(int code, boolean active, long timestamp, boolean verified) {
        this.code = code;
        this.active = active;
        this.timestamp = timestamp;
        this.verified = verified;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // size holds the value from beginObjectHeader, which finishObjectHeader receives once the
        // four fields are written.
        int size = ParcelWriter.beginObjectHeader(parcel);

        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeBoolean(parcel, 2, this.isActive());
        ParcelWriter.writeLong(parcel, 3, this.getTimestamp());
        ParcelWriter.writeBoolean(parcel, 4, this.isVerified());

        ParcelWriter.finishObjectHeader(parcel, size);
    }
  
    public boolean isActive() {
        return active;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isVerified() {
        return verified;
    }

}
