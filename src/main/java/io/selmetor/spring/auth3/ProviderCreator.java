/*
 * Rebuilds an EnrollmentInfo from a parcel. It reads a header that gives the end position, then
 * loops over tagged fields until the data position reaches that end. Each field number picks where
 * the value goes: 1 the UID, 2 the display name, 3 the timestamp and 4 a nested zzaet parcelable.
 * Any other number is skipped, so extra fields do not stop the read.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzaet;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * 註冊資訊建立者
 *
 */
public final class ProviderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelReader.readHeader(parcel);
        String uid = null;
        String displayName = null;
        // A field that is absent from the parcel keeps its default: null strings, a zero timestamp
        // and null nested info.
        long enrollmentTimestamp = 0L;
        zzaet phoneEnrollmentInfo = null;

        while(parcel.dataPosition() < header) {
            int param = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType( param )) {
                case 1:
                    uid = ParcelReader.readString(parcel, param);
                    break;
                case 2:
                    displayName = ParcelReader.readString(parcel, param);
                    break;
                case 3:
                    enrollmentTimestamp = ParcelReader.readLong(parcel, param);
                    break;
                case 4:
                    phoneEnrollmentInfo = ParcelReader.readParcelable(parcel, param, zzaet.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, param);
                    break;
            }
        }

        // After the loop, ensureAtEnd checks the final position against the end position given by
        // the header.
        ParcelReader.ensureAtEnd(parcel, header);
        return new EnrollmentInfo(uid, displayName, enrollmentTimestamp, phoneEnrollmentInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EnrollmentInfo[size];
    }

}
