/*
 * Rebuilds a MultiFactorRequest from a parcel by reading a header that gives the end offset, then
 * reading tagged fields until that offset. Each field header selects its target by id: 1 and 2 are
 * strings, 3 and 4 are typed lists, and 5 is a UserAccount.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import io.selmetor.spring.auth3.EnrollmentInfo;
import io.selmetor.spring.auth3.PhoneFactorInfo;
import io.selmetor.spring.parcel4.ParcelReader;

public final class MultiFactorRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        UserAccount account = null;
        String tokenStr = null;
        String enrollmentStr = null;
        ArrayList list1 = null;
        ArrayList list2 = null;

        // Fields may arrive in any order, and any field not present stays null, so a parcel with
        // only fields 1 and 5 yields a request with a null second string and null lists.
        while (parcel.dataPosition() < end) {
            int fieldHeader = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(fieldHeader)) {
                case 1:
                    tokenStr = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 2:
                    enrollmentStr = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 3:
                    list1 = ParcelReader.readTypedList(parcel, fieldHeader, PhoneFactorInfo.CREATOR);
                    break;
                case 4:
                    list2 = ParcelReader.readTypedList(parcel, fieldHeader, EnrollmentInfo.CREATOR);
                    break;
                case 5:
                    account = ParcelReader.readParcelable(parcel, fieldHeader, UserAccount.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped using their header, so the remaining fields
                    // still parse.
                    ParcelReader.skipField(parcel, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new MultiFactorRequest(tokenStr, enrollmentStr, list1, list2, account);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MultiFactorRequest[size];
    }
}
