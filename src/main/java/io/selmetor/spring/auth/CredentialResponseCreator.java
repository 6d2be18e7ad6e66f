/*
 * Reads a SignInOptions from a parcel holding seven tagged fields: nested ToggleOption,
 * TokenRequest, SecretData and PhoneVerification parcelables, plus a string, a boolean and an int.
 * It loops over field headers until the end position from readHeader, dispatching on each field id
 * and skipping unknown ids. It then checks the end position and builds the result.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class CredentialResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        SignInOptions.ToggleOption toggleOption = null;
        SignInOptions.TokenRequest tokenRequest = null;
        String text = null;
        SignInOptions.SecretData secretData = null;
        SignInOptions.PhoneVerification phoneVerification = null;
        boolean flag = false;
        int number = 0;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            // Ids map as follows: 1 toggle, 2 token request, 3 text, 4 flag, 5 number, 6 secret
            // data, 7 phone verification. Absent ids leave null, false or 0.
            switch (ParcelReader.getType(header)) {
                case 1:
                    toggleOption = ParcelReader.readParcelable(parcel, header, SignInOptions.ToggleOption.CREATOR);
                    break;
                case 2:
                    tokenRequest = ParcelReader.readParcelable(parcel, header, SignInOptions.TokenRequest.CREATOR);
                    break;
                case 3:
                    text = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    flag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    number = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    secretData = ParcelReader.readParcelable(parcel, header, SignInOptions.SecretData.CREATOR);
                    break;
                case 7:
                    phoneVerification = ParcelReader.readParcelable(parcel, header, SignInOptions.PhoneVerification.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow id order 1 to 7, with flag and number (ids 4 and 5) before
        // secretData and phoneVerification (ids 6 and 7).
        return new SignInOptions(toggleOption, tokenRequest, text, flag, number, secretData, phoneVerification);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInOptions[size];
    }
}
