package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class FederatedCredentialCreator implements Parcelable.Creator {

    /**
     * Field ids start at 2: 2 provider id, 3 access token, 4 and 5 the two flags. Absent strings
     * stay null and absent flags false; unknown ids are skipped, so extra fields do not stop
     * parsing.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        int header = ParcelReader.readHeader(source);
        String providerID = null;
        String accesToken = null;
        boolean readyForOneTap = false;
        boolean displayInAuthDevice = false;

        while (source.dataPosition() < header) {
            int extraVal = ParcelReader.readRawInt(source);
            switch (ParcelReader.getType(extraVal)) {

                case 2:
                    providerID = ParcelReader.readString(source, extraVal);
                    break;

                case 3:
                    accesToken = ParcelReader.readString(source, extraVal);
                    break;

                case 4:
                    readyForOneTap = ParcelReader.readBoolean(source, extraVal);
                    break;

                case 5:
                    displayInAuthDevice = ParcelReader.readBoolean(source, extraVal);
                    break;

                default:
                    ParcelReader.skipField(source, extraVal);
            }
        }

        ParcelReader.ensureAtEnd(source, header);
        // Argument order follows field-id order: provider id, token, then the two flags.
        return new AuthOptions(providerID, accesToken, readyForOneTap, displayInAuthDevice);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthOptions[size];
    }
}
