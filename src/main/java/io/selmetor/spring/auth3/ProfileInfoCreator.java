/*
 * Parcel creator that rebuilds an AuthRequestCallback from a header-delimited block of numbered
 * fields. Strings sit at ids 1, 2, 3, 4, 6, 8 and 10, booleans at 5 and 7, and an int at 9. Fields
 * may arrive in any order, and each known id overwrites its local. Unknown ids are skipped, and
 * missing fields keep their defaults of null, false or 0.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class ProfileInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        boolean z = false;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        boolean z2 = false;
        int i = 0;
        while (parcel.dataPosition() < readHeader) {
            int readRawInt = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(readRawInt)) {
                case 1:
                    str2 = ParcelReader.readString(parcel, readRawInt);
                    break;
                case 2:
                    str3 = ParcelReader.readString(parcel, readRawInt);
                    break;
                case 3:
                    str4 = ParcelReader.readString(parcel, readRawInt);
                    break;
                case 4:
                    str5 = ParcelReader.readString(parcel, readRawInt);
                    break;
                case 5:
                    z = ParcelReader.readBoolean(parcel, readRawInt);
                    break;
                case 6:
                    str6 = ParcelReader.readString(parcel, readRawInt);
                    break;
                case 7:
                    z2 = ParcelReader.readBoolean(parcel, readRawInt);
                    break;
                case 8:
                    str7 = ParcelReader.readString(parcel, readRawInt);
                    break;
                case 9:
                    i = ParcelReader.readInt(parcel, readRawInt);
                    break;
                case 10:
                    str = ParcelReader.readString(parcel, readRawInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readRawInt);
                    break;
            }
        }
        // ensureAtEnd compares the position after the loop with the end that readHeader returned.
        ParcelReader.ensureAtEnd(parcel, readHeader);
        // Arguments follow field ids 1 to 10 in order. The local named str holds id 10, so it goes
        // last, after the int from id 9.
        return new AuthRequestCallback(str2, str3, str4, str5, z, str6, z2, str7, i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AuthRequestCallback[i];
    }
}
