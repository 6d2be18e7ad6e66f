/*
 * Rebuilds a RegisteredKey from the header-framed parcel that RegisteredKey.writeToParcel writes,
 * and sizes RegisteredKey arrays.
 */
package io.selmetor.spring.fido;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class RegisteredKeyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        KeyHandle keyHandle = null;
        String str = null;
        String str2 = null;
        // Id 2 is the nested KeyHandle, read with KeyHandle.CREATOR; 3 is the challenge and 4 the
        // app id; other ids are skipped.
        while (parcel.dataPosition() < readHeader) {
            int readRawInt = ParcelReader.readRawInt(parcel);
            int type = ParcelReader.getType(readRawInt);
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        ParcelReader.skipField(parcel, readRawInt);
                    } else {
                        str2 = ParcelReader.readString(parcel, readRawInt);
                    }
                } else {
                    str = ParcelReader.readString(parcel, readRawInt);
                }
            } else {
                keyHandle = (KeyHandle) ParcelReader.readParcelable(parcel, readRawInt, KeyHandle.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        // Arguments follow the constructor's order of key handle, challenge and app id, and any
        // field missing from the parcel arrives as null.
        return new RegisteredKey(keyHandle, str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RegisteredKey[i];
    }
}
