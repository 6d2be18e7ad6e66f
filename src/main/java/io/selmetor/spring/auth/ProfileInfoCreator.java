/*
 * Reads a SignInOptions.TokenRequest from a parcel of seven tagged fields: three booleans, three
 * strings and a string list. Values are collected in a loop over field headers up to the end
 * position, unknown ids are skipped, and the locals are then passed to the constructor.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import io.selmetor.spring.parcel4.ParcelReader;

public final class ProfileInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        ArrayList<String> stringList = null;
        // Variable names follow field ids, not declaration order: firstFlag is id 1, secondFlag is
        // id 4 and thirdFlag is id 7.
        boolean firstFlag = false;
        boolean thirdFlag = false;
        boolean secondFlag = false;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            // Missing ids leave the strings and the list null and the flags false.
            switch (ParcelReader.getType(header)) {
                case 1:
                    firstFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    firstString = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    secondString = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    secondFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    thirdString = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    stringList = ParcelReader.readStringList(parcel, header);
                    break;
                case 7:
                    thirdFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments run in id order 1 to 7, so firstFlag comes first and stringList (id 6) sits
        // just before thirdFlag (id 7).
        return new SignInOptions.TokenRequest(firstFlag, firstString, secondString, secondFlag, thirdString, stringList, thirdFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInOptions.TokenRequest[size];
    }
}
