// Stands in for Firebase Auth's TOTP enrollment record
// (com.google.android.gms.internal.firebase_auth_api.zzaet), carried here only as a parcelable. It has
// no fields of its own, so it writes a version int: an empty safe-parcel field would read back as null.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzaet implements Parcelable {
    static final int VERSION = 1;

    public static final Parcelable.Creator<zzaet> CREATOR = new Parcelable.Creator<zzaet>() {
        @Override
        public zzaet createFromParcel(Parcel in) {
            in.readInt();
            return new zzaet();
        }

        @Override
        public zzaet[] newArray(int size) {
            return new zzaet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(VERSION);
    }
}
