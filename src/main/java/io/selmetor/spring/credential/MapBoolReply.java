/*
 * Parcelable creator for authenticator assertion responses. It reads a safe-parcelable object
 * field by field up to its end position and builds the response from whichever byte arrays were
 * present.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads what AuthenticatorAssertionResponse.writeToParcel writes: five byte arrays, ids 2 to 6.
 */
public final class MapBoolReply implements Parcelable.Creator<AuthenticatorAssertionResponse> {
    @Override
    public final AuthenticatorAssertionResponse createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        byte[] keyHandle = null;
        byte[] clientDataJson = null;
        byte[] authenticatorData = null;
        byte[] signature = null;
        byte[] userHandle = null;
        // Each pass reads one field header and dispatches on its id. The order of fields in the
        // parcel does not matter, and any array that is absent stays null.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 2:
                    keyHandle = ParcelReader.readByteArray(parcel, header);
                    break;
                case 3:
                    clientDataJson = ParcelReader.readByteArray(parcel, header);
                    break;
                case 4:
                    authenticatorData = ParcelReader.readByteArray(parcel, header);
                    break;
                case 5:
                    signature = ParcelReader.readByteArray(parcel, header);
                    break;
                case 6:
                    userHandle = ParcelReader.readByteArray(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their header, so a parcel with extra fields still
                    // yields the known ones.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the constructor's order, ids 2 to 6 in turn. Swapping two would mix
        // arrays of the same type without any error.
        return new AuthenticatorAssertionResponse(keyHandle, clientDataJson, authenticatorData, signature, userHandle);
    }

    @Override
    public final AuthenticatorAssertionResponse[] newArray(int size) {
        return new AuthenticatorAssertionResponse[size];
    }
}
