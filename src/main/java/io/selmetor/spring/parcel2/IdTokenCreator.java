/*
 * Rebuilds an IdToken from a field-tagged parcel in which field 1 is the account type and field 2
 * is the token string. Unknown fields are skipped, and either string stays null if its field is
 * missing.
 */
package io.selmetor.spring.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;

import io.selmetor.spring.parcel4.ParcelReader;

public final class IdTokenCreator implements Parcelable.Creator {
    public IdTokenCreator() { }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerPos = ParcelReader.readHeader(parcel);
        // The locals are declared token-first, but field 1 fills accountType and field 2 fills
        // idToken, so the order of the cases matters.
        String idToken = null;
        String accountType = null;

        while(parcel.dataPosition() < headerPos) {
            int fieldHeader = ParcelReader.readRawInt(parcel);
            switch(ParcelReader.getType(fieldHeader)) {
                case 1:
                    accountType = ParcelReader.readString(parcel, fieldHeader);
                break;
                case 2:
                    idToken = ParcelReader.readString(parcel, fieldHeader);
                break;
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
            }
        }

        ParcelReader.ensureAtEnd(parcel, headerPos);
        // The constructor takes the account type before the token, matching field order rather
        // than declaration order.
        return new IdToken(accountType, idToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdToken[size];
    }
}
