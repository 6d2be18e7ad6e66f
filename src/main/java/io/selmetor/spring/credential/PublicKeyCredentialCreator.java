/*
 * Rebuilds a PublicKeyCredential from a parcel, ids 1 to 8. These are two strings, the raw id
 * bytes, three nested responses, the extension results and the attachment string. Each nested
 * response is read with its own CREATOR, for instance AuthenticatorAttestationResponse.CREATOR for
 * id 4. Ids that are absent stay null in the result.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads what PublicKeyCredential.writeToParcel writes, ids 1 to 8.
 */
public final class PublicKeyCredentialCreator implements Parcelable.Creator<PublicKeyCredential> {
    @Override
    public final PublicKeyCredential createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String id = null;
        String type = null;
        byte[] rawId = null;
        // The attestation, assertion and error responses have separate ids, 4, 5 and 6. This
        // reader keeps whichever of them arrive and sets no rule on how many are present.
        AuthenticatorAttestationResponse attestationResponse = null;
        AuthenticatorAssertionResponse assertionResponse = null;
        AuthenticatorErrorResponse errorResponse = null;
        ClientExtensionResults clientExtensionResults = null;
        String authenticatorAttachment = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    id = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    type = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    rawId = ParcelReader.readByteArray(parcel, header);
                    break;
                case 4:
                    attestationResponse = ParcelReader.readParcelable(parcel, header, AuthenticatorAttestationResponse.CREATOR);
                    break;
                case 5:
                    assertionResponse = ParcelReader.readParcelable(parcel, header, AuthenticatorAssertionResponse.CREATOR);
                    break;
                case 6:
                    errorResponse = ParcelReader.readParcelable(parcel, header, AuthenticatorErrorResponse.CREATOR);
                    break;
                case 7:
                    clientExtensionResults = ParcelReader.readParcelable(parcel, header, ClientExtensionResults.CREATOR);
                    break;
                case 8:
                    authenticatorAttachment = ParcelReader.readString(parcel, header);
                    break;
                // Any other id, including 0 or an id above 8, is handed to skipField rather than
                // stored.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order, 1 to 8.
        return new PublicKeyCredential(id, type, rawId, attestationResponse, assertionResponse, errorResponse, clientExtensionResults, authenticatorAttachment);
    }

    @Override
    public final PublicKeyCredential[] newArray(int size) {
        return new PublicKeyCredential[size];
    }
}
