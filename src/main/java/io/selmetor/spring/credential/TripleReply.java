/*
 * Rebuilds an AuthenticatorErrorResponse from a parcel. It reads an int code, a message string and
 * an int request id by id until the header's end position.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads what AuthenticatorErrorResponse.writeToParcel writes: code, message and request id, ids 2 to 4.
 */
public final class TripleReply implements Parcelable.Creator<AuthenticatorErrorResponse> {
    @Override
    public final AuthenticatorErrorResponse createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // A primitive with default 0, so a missing id 2 gives code 0, which matches no ErrorCode
        // constant.
        int code = 0;
        String message = null;
        // Also 0 when id 4 is absent, with nothing to mark that it was missing.
        int requestId = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 2:
                    // Read as a raw int; no conversion to ErrorCode happens here.
                    code = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    message = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    requestId = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AuthenticatorErrorResponse(code, message, requestId);
    }

    @Override
    public final AuthenticatorErrorResponse[] newArray(int size) {
        return new AuthenticatorErrorResponse[size];
    }
}
