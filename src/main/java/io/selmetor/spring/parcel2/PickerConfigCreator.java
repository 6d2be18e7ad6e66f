/*
 * Rebuilds a CredentialPickerConfig from a field-tagged parcel. Fields 1–3 are the three flags,
 * field 4 is the launch-config int and field 1000 is the version, and any other number is skipped.
 * Each value defaults to false or 0 when its field is missing. All five values are then passed to
 * the CredentialPickerConfig constructor once the loop reaches the end position from readHeader.
 */
package io.selmetor.spring.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

import io.selmetor.spring.parcel4.ParcelReader;

public final class PickerConfigCreator implements Parcelable.Creator {
    public PickerConfigCreator() { }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerPos = ParcelReader.readHeader(parcel);
        // Stays 0 if field 1000 is absent; it is passed through without the version check that
        // CredentialRequest applies.
        int version = 0;
        boolean showCancelButton = false;
        boolean showAddAccountButton = false;
        boolean prompt = false;
        // An int stored exactly as read from field 4, with 0 when the field is missing.
        int pickerLaunchConfig = 0;

        while(parcel.dataPosition() < headerPos) {
            int fieldHeader = ParcelReader.readRawInt(parcel);
            switch(ParcelReader.getType(fieldHeader)) {
                case 1:
                    showCancelButton = ParcelReader.readBoolean(parcel, fieldHeader);
                    // Unlike the other creators, each case here ends with an explicit break,
                    // including the default case; the behaviour is the same.
                    break;
                case 2:
                    showAddAccountButton = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 3:
                    prompt = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 4:
                    pickerLaunchConfig = ParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 1000:
                    version = ParcelReader.readInt(parcel, fieldHeader);
                    break;
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
                    break;
            }
        }

        // Receives the end position that bounded the loop, after the last field has been read or
        // skipped.
        ParcelReader.ensureAtEnd(parcel, headerPos);
        return new CredentialPickerConfig(version, showCancelButton, showAddAccountButton, prompt, pickerLaunchConfig);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialPickerConfig[size];
    }
}
