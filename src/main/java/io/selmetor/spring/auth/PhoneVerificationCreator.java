/*
 * Rebuilds a SignInOptions.PhoneVerification by reading parcel fields up to the header's end and
 * passing the two known ones to its constructor.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Builds a SignInOptions.PhoneVerification from field 1 (enabled) and 2 (phone number).
 */
public final class PhoneVerificationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Absent fields keep these defaults, so a parcel with only field 2 gives a disabled
        // verification carrying that number.
        boolean enabled = false;
        String phoneNumber = null;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    enabled = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    phoneNumber = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Other ids are skipped, and a repeated id keeps its last value.
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInOptions.PhoneVerification(enabled, phoneNumber);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array so Parcel can fill arrays of this class.
        return new SignInOptions.PhoneVerification[size];
    }
}
