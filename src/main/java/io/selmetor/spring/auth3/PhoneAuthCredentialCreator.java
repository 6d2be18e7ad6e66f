/*
 * Rebuilds a PhoneAuthCredential by walking the fields up to the end offset from the header. Each
 * known id is stored in a local, and the locals are passed to the constructor in its own order.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads back the fields PhoneAuthCredential writes: 1 session info, 2 SMS code, 4 temporary proof,
 * 5 instant verification and 6 phone number (id 3 is never written).
 */
public final class PhoneAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelReader.readHeader(parcel);
        String sessionInfo = null;
        String phoneNumber = null;
        String smsCode = null;
        // Missing string fields stay null, and a missing field 5 leaves instant verification
        // false.
        boolean instantVerification = false;
        String temporaryProof = null;
        while (parcel.dataPosition() < header) {
            int field = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(field)) {
                case 1:
                    sessionInfo = ParcelReader.readString(parcel, field);
                    break;
                case 2:
                    smsCode = ParcelReader.readString(parcel, field);
                    break;
                // Id 3 has no case, so it falls to skipField like any unknown id.
                case 4:
                    temporaryProof = ParcelReader.readString(parcel, field);
                    break;
                case 5:
                    instantVerification = ParcelReader.readBoolean(parcel, field);
                    break;
                case 6:
                    phoneNumber = ParcelReader.readString(parcel, field);
                    break;
                default:
                    ParcelReader.skipField(parcel, field);
            }
        }
        ParcelReader.ensureAtEnd(parcel, header);
        // The constructor takes the SMS code before the temporary proof and the phone number last,
        // which is not the id order, so keep the arguments matched by meaning when editing.
        return new PhoneAuthCredential(sessionInfo, smsCode, temporaryProof, instantVerification, phoneNumber);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneAuthCredential[size];
    }
}
