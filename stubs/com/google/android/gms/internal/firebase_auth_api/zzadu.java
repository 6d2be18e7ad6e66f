// Stands in for Firebase Auth's token response (com.google.android.gms.internal.firebase_auth_api
// .zzadu): the id token, access token, their lifetime and issue time, as a parcelable.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzadu implements Parcelable {
    public static final Parcelable.Creator<zzadu> CREATOR = new Parcelable.Creator<zzadu>() {
        @Override
        public zzadu createFromParcel(Parcel in) {
            return new zzadu(in.readString(), in.readString(), in.readLong(), in.readLong());
        }

        @Override
        public zzadu[] newArray(int size) {
            return new zzadu[size];
        }
    };

    private final String idToken;
    private final String accessToken;
    private final long expiresInSeconds;
    private final long issuedAtMillis;

    public zzadu(String idToken, String accessToken, long expiresInSeconds, long issuedAtMillis) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.expiresInSeconds = expiresInSeconds;
        this.issuedAtMillis = issuedAtMillis;
    }

    public long zzb() {
        return expiresInSeconds;
    }

    public long zzc() {
        return issuedAtMillis;
    }

    public String zze() {
        return idToken;
    }

    public String zzh() {
        return accessToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idToken);
        dest.writeString(accessToken);
        dest.writeLong(expiresInSeconds);
        dest.writeLong(issuedAtMillis);
    }
}
