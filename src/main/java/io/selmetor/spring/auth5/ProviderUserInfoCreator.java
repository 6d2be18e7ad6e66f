/*
 * Rebuilds a ProviderUserInfo from a parcel written by ProviderUserInfo.writeToParcel. It reads
 * the header to find where the object ends, then loops over tagged fields, using each field id to
 * choose which local to fill, and skips ids it does not know. A field missing from the parcel
 * stays null, or false for the flag.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class ProviderUserInfoCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(
            Parcel in) {
        int n;
        String n2 = null;
        int n3 = ParcelReader.readHeader(in);
        boolean bl = false;
        String string = null;
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string6 = null;
        // Each pass reads one field header, and the id taken from that header selects the case.
        while (in.dataPosition() < n3) {
            n = ParcelReader.readRawInt(in);
            switch (ParcelReader.getType(n)) {
                case 1:
                    string5 = ParcelReader
                            .readString(in, n);
                    continue;
                case 2:
                    n2 = ParcelReader
                            .readString(in, n);
                    continue;
                case 3:
                    string4 = ParcelReader
                            .readString(in, n);
                    continue;
                case 4:
                    string3 = ParcelReader
                            .readString(in, n);
                    continue;
                case 5:
                    string2 = ParcelReader
                            .readString(in, n);
                    continue;
                case 6:
                    string = ParcelReader
                            .readString(in, n);
                    continue;
                case 7:
                    bl = ParcelReader
                            .readBoolean(in, n);
                    continue;
                case 8:
                    string6 = ParcelReader
                            .readString(in, n);
                    continue;
                // Unknown ids are skipped, so a parcel with extra fields still loads.
                default:
                    ParcelReader.skipField(in, n);
            }
        }
        ParcelReader.ensureAtEnd(in, n3);
        // The arguments follow the constructor's order, not the id order: id 1 is uid, 2
        // providerId, 5 email, 6 phoneNumber, 3 displayName, 4 photoUrl, 7 the flag and 8
        // rawUserInfo.
        return new ProviderUserInfo(
                string5,
                n2,
                string2,
                string,
                string4,
                string3,
                bl,
                string6);
    }

    @Override
    public final Object[] newArray(
            int n) {
        return new ProviderUserInfo[n];
    }
}
