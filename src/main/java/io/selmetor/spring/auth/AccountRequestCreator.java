/*
 * Rebuilds an AccountRequest from a parcel written by AccountRequest.writeToParcel, reading tagged
 * fields up to the header's end position and skipping ids it does not know.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class AccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        NameInfo account = null;
        String label = null;
        int mode = 0;

        // Fields may arrive in any order. A missing id keeps its default (null account, null
        // label, mode 0), and a repeated id keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    account = ParcelReader.readParcelable(parcel, header, NameInfo.CREATOR);
                    break;
                case 2:
                    label = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    mode = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new AccountRequest(account, label, mode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountRequest[size];
    }
}
