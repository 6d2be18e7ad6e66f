/*
 * Rebuilds a Credential from a field-tagged parcel. The header read fixes where the object's data
 * ends. Each field header is then read and dispatched by field number into a local, and unknown
 * numbers are skipped. Once the end is reached, the collected values go to the Credential
 * constructor. Fields that are not present keep their null defaults.
 */
package io.selmetor.spring.parcel2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

/**
 * Creator for Credential that works on raw Parcelable.Creator types, so callers get back an Object
 * and must cast it.
 */
public final class CredentialCreator implements Parcelable.Creator {
    public CredentialCreator() { }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned position marks the end of this object's data, and it bounds the loop below.
        int headerPos = ParcelReader.readHeader(parcel);
        String id = null;
        String name = null;
        Uri profilePictureUri = null;
        ArrayList<IdToken> idTokens = null;
        String password = null;
        String accountType = null;
        String givenName = null;
        String familyName = null;

        // Fields may arrive in any order; each iteration consumes exactly one field header and its
        // payload.
        while(parcel.dataPosition() < headerPos) {
            int fieldHeader = ParcelReader.readRawInt(parcel);
            switch(ParcelReader.getType(fieldHeader)) {
                case 1:
                    id = ParcelReader.readString(parcel, fieldHeader);
                break;
                case 2:
                    name = ParcelReader.readString(parcel, fieldHeader);
                break;
                case 3:
                    profilePictureUri = ParcelReader.readParcelable(parcel, fieldHeader, Uri.CREATOR);
                break;
                case 4:
                    idTokens = ParcelReader.readTypedList(parcel, fieldHeader, IdToken.CREATOR);
                break;
                case 5:
                    password = ParcelReader.readString(parcel, fieldHeader);
                break;
                case 6:
                    accountType = ParcelReader.readString(parcel, fieldHeader);
                break;
                // Numbers 7 and 8 have no case, so they fall to the default branch and are skipped
                // like any unknown field.
                case 9:
                    givenName = ParcelReader.readString(parcel, fieldHeader);
                break;
                case 10:
                    familyName = ParcelReader.readString(parcel, fieldHeader);
                break;
                // Skipping keeps the parser aligned on the next field header, so data written with
                // extra fields still decodes.
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
            }
        }

        // Hands the end position to ParcelReader.ensureAtEnd once the loop stops, because the last
        // field may have moved the read position past it.
        ParcelReader.ensureAtEnd(parcel, headerPos);
        return new Credential(id, name, profilePictureUri, idTokens, password, accountType, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Credential[size];
    }
}
