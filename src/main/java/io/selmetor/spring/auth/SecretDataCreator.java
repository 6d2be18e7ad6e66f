/*
 * Rebuilds a SignInOptions.SecretData from a parcel. Known field ids fill the three locals, others
 * are skipped, and the constructor gets the values once the header's end is reached.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Builds a SignInOptions.SecretData from field 1 (enabled), 2 (secret bytes) and 3 (label).
 */
public final class SecretDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Defaults hold for absent fields: a parcel with only field 3 gives a disabled entry with
        // a label and no secret.
        boolean enabled = false;
        // Stays null when field 2 is absent, and the constructor receives that null as is.
        byte[] secret = null;
        String label = null;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    enabled = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    secret = ParcelReader.readByteArray(parcel, header);
                    break;
                case 3:
                    label = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInOptions.SecretData(enabled, secret, label);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInOptions.SecretData[size];
    }
}
