/*
 * Reads a CredentialRequest from a field-tagged parcel written by CredentialRequest.writeToParcel,
 * which uses field numbers 1–8 and 1000. After the header, each field is dispatched by number into
 * a local, and unknown numbers are skipped. Every local starts at false, 0 or null, so a missing
 * field yields that default. The constructor then applies its own rules: null picker configs
 * become default-built ones, and a version left at 0 falls into the below-3 branch.
 */
package io.selmetor.spring.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

import io.selmetor.spring.parcel4.ParcelReader;

public final class CredentialRequestCreator implements Parcelable.Creator {
    public CredentialRequestCreator() { }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerPos = ParcelReader.readHeader(parcel);
        // Stays 0 if field 1000 is absent. The constructor then forces idTokenSupported to true
        // and drops both account names, whatever fields 5–7 held.
        int version = 0;
        boolean passwordSupported = false;
        // Stays null if field 2 is absent, and that null goes to the constructor's
        // Preconditions.checkNotNull.
        String[] accountTypes = null;
        // Either picker config left null here is replaced with a default-built config by the
        // constructor.
        CredentialPickerConfig credentialPickerConfig = null;
        CredentialPickerConfig idTokenPickerConfig = null;
        boolean idTokenSupported = false;
        String accountName = null;
        String secondaryAccount = null;
        boolean addAccountSupported = false;

        while(parcel.dataPosition() < headerPos) {
            int fieldHeader = ParcelReader.readRawInt(parcel);
            switch(ParcelReader.getType(fieldHeader)) {
                case 1:
                    passwordSupported = ParcelReader.readBoolean(parcel, fieldHeader);
                break;
                case 2:
                    accountTypes = ParcelReader.readStringArray(parcel, fieldHeader);
                break;
                case 3:
                    credentialPickerConfig = ParcelReader.readParcelable(parcel, fieldHeader, CredentialPickerConfig.CREATOR);
                break;
                case 4:
                    idTokenPickerConfig = ParcelReader.readParcelable(parcel, fieldHeader, CredentialPickerConfig.CREATOR);
                break;
                case 5:
                    idTokenSupported = ParcelReader.readBoolean(parcel, fieldHeader);
                break;
                case 6:
                    accountName = ParcelReader.readString(parcel, fieldHeader);
                break;
                case 7:
                    secondaryAccount = ParcelReader.readString(parcel, fieldHeader);
                break;
                case 8:
                    addAccountSupported = ParcelReader.readBoolean(parcel, fieldHeader);
                break;
                // The version is read wherever it appears among the fields, since it is only used
                // after the loop ends.
                case 1000:
                    version = ParcelReader.readInt(parcel, fieldHeader);
                break;
                // Skipping unknown numbers keeps the reader aligned with data that carries more
                // fields than are listed here.
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
            }
        }

        // Called with the end position from readHeader after the last field has been consumed.
        ParcelReader.ensureAtEnd(parcel, headerPos);
        return new CredentialRequest(version, passwordSupported, accountTypes, credentialPickerConfig, idTokenPickerConfig, idTokenSupported, accountName, secondaryAccount, addAccountSupported);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialRequest[size];
    }
}
