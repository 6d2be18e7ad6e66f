/*
 * Rebuilds a HintRequest from a field-tagged parcel. After the header, each field header is
 * dispatched by number into a local: 1 is the picker config, 2 and 3 are the identifier flags, 4
 * is the account types, 5 and 6 are the ID-token flag and nonce, 7 is the account name, and 1000
 * is the version. Unknown numbers are skipped. Missing fields keep their false, 0 or null
 * defaults, and all values are then passed to the HintRequest constructor in its own argument
 * order.
 */
package io.selmetor.spring.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;

import io.selmetor.spring.parcel4.ParcelReader;

public final class HintRequestCreator implements Parcelable.Creator {
    public HintRequestCreator() { }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerPos = ParcelReader.readHeader(parcel);
        // Stays 0 if field 1000 is absent; this value goes to the constructor unchanged.
        int version = 0;
        CredentialPickerConfig hintPickerConfig = null;
        boolean emailIdentifierSupported = false;
        boolean phoneNumberIdentifierSupported = false;
        String[] accountTypes = null;
        boolean idTokenSupported = false;
        String idTokenNonce = null;
        String accountName = null;

        // Loops until the read position reaches the end that readHeader returned, reading one
        // field per pass.
        while(parcel.dataPosition() < headerPos) {
            int fieldHeader = ParcelReader.readRawInt(parcel);
            switch(ParcelReader.getType(fieldHeader)) {
                case 1:
                    hintPickerConfig = ParcelReader.readParcelable(parcel, fieldHeader, CredentialPickerConfig.CREATOR);
                break;
                case 2:
                    emailIdentifierSupported = ParcelReader.readBoolean(parcel, fieldHeader);
                break;
                case 3:
                    phoneNumberIdentifierSupported = ParcelReader.readBoolean(parcel, fieldHeader);
                break;
                case 4:
                    accountTypes = ParcelReader.readStringArray(parcel, fieldHeader);
                break;
                case 5:
                    idTokenSupported = ParcelReader.readBoolean(parcel, fieldHeader);
                break;
                case 6:
                    idTokenNonce = ParcelReader.readString(parcel, fieldHeader);
                break;
                case 7:
                    accountName = ParcelReader.readString(parcel, fieldHeader);
                break;
                case 1000:
                    version = ParcelReader.readInt(parcel, fieldHeader);
                break;
                // Unknown field numbers are skipped so the next header is read from the right
                // position.
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
            }
        }

        ParcelReader.ensureAtEnd(parcel, headerPos);
        // The version comes first in the argument list even though it is the last field number, so
        // argument order does not follow field order.
        return new HintRequest(version, hintPickerConfig, emailIdentifierSupported, phoneNumberIdentifierSupported, accountTypes, idTokenSupported, idTokenNonce, accountName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new HintRequest[size];
    }
}
