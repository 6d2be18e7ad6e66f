/*
 * Rebuilds a PhoneFactorInfo from a parcel, reading fields up to the end offset the header gives.
 * It keeps strings 1, 2 and 4 and long 3, and skips every other id.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads back the fields PhoneFactorInfo writes: 1 uid, 2 display name, 3 enrollment time and
 * 4 phone number.
 */
public final class PhoneFactorInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelReader.readHeader(parcel);
        String uid = null;
        String displayName = null;
        // An absent field 3 leaves the enrollment time at 0, and absent strings stay null.
        long enrollmentTimestamp = 0L;
        String phoneNumber = null;
        while (parcel.dataPosition() < header) {
            int field = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(field)) {
                case 1:
                    uid = ParcelReader.readString(parcel, field);
                    break;
                case 2:
                    displayName = ParcelReader.readString(parcel, field);
                    break;
                case 3:
                    enrollmentTimestamp = ParcelReader.readLong(parcel, field);
                    break;
                case 4:
                    phoneNumber = ParcelReader.readString(parcel, field);
                    break;
                default:
                    ParcelReader.skipField(parcel, field);
            }
        }
        // ensureAtEnd gets the same end offset once the loop has stopped at or past it.
        ParcelReader.ensureAtEnd(parcel, header);
        // Argument order follows the field ids 1 to 4.
        return new PhoneFactorInfo(uid, displayName, enrollmentTimestamp, phoneNumber);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneFactorInfo[size];
    }
}
