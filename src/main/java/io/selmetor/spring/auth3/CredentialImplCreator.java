/*
 * Rebuilds a CredentialImpl from a parcel. The value from readHeader is the offset where the
 * object's data ends, and every field before it is dispatched by id. String fields 1 and 2 become
 * the id token and the access token, and any other id is skipped.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads back the id token and access token CredentialImpl writes as fields 1 and 2.
 */
public final class CredentialImplCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelReader.readHeader(parcel);
        String idToken = null;
        String accessToken = null;
        // A field that never appears leaves its token null in the built credential.
        while (parcel.dataPosition() < header) {
            int field = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(field)) {
                case 1:
                    idToken = ParcelReader.readString(parcel, field);
                    break;
                case 2:
                    accessToken = ParcelReader.readString(parcel, field);
                    break;
                default:
                    ParcelReader.skipField(parcel, field);
            }
        }
        ParcelReader.ensureAtEnd(parcel, header);
        return new CredentialImpl(idToken, accessToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialImpl[size];
    }
}
