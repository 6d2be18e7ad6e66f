/*
 * Rebuilds an attestation response from a parcel. It reads a header that gives the end position,
 * then loops over field headers until that position and routes each one by id into one of four
 * locals. Ids that match no case are passed to skipField, and the four values go to the
 * constructor once the loop ends.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads what AuthenticatorAttestationResponse.writeToParcel writes: three byte arrays and the transports, ids 2 to 5.
 */
public final class ConfigReply implements Parcelable.Creator<AuthenticatorAttestationResponse> {
    @Override
    public final AuthenticatorAttestationResponse createFromParcel(Parcel parcel) {
        // The returned value marks where this object's fields stop, and the loop below compares
        // the parcel position against it.
        int end = ParcelReader.readHeader(parcel);
        byte[] keyHandle = null;
        byte[] clientDataJson = null;
        byte[] attestationObject = null;
        String[] transports = null;
        // An id that never appears leaves its local null; if an id repeats, the later read
        // overwrites the earlier one.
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
                    attestationObject = ParcelReader.readByteArray(parcel, header);
                    break;
                case 5:
                    transports = ParcelReader.readStringArray(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AuthenticatorAttestationResponse(keyHandle, clientDataJson, attestationObject, transports);
    }

    @Override
    public final AuthenticatorAttestationResponse[] newArray(int size) {
        return new AuthenticatorAttestationResponse[size];
    }
}
