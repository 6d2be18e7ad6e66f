package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class FederatedCredentialCreator implements Parcelable.Creator {

    /**
     * Field ids start at 2: 2 email, 3 continue URL, 4 and 5 the two flags. Absent strings
     * stay null and absent flags false; unknown ids are skipped, so extra fields do not stop
     * parsing.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        int header = ParcelReader.readHeader(source);
        String email = null;
        String continueUrl = null;
        boolean missingEmail = false;
        boolean missingContinueUri = false;

        while (source.dataPosition() < header) {
            int extraVal = ParcelReader.readRawInt(source);
            switch (ParcelReader.getType(extraVal)) {

                case 2:
                    email = ParcelReader.readString(source, extraVal);
                    break;

                case 3:
                    continueUrl = ParcelReader.readString(source, extraVal);
                    break;

                case 4:
                    missingEmail = ParcelReader.readBoolean(source, extraVal);
                    break;

                case 5:
                    missingContinueUri = ParcelReader.readBoolean(source, extraVal);
                    break;

                default:
                    ParcelReader.skipField(source, extraVal);
            }
        }

        ParcelReader.ensureAtEnd(source, header);
        // Argument order follows field-id order: email, continue URL, then the two flags.
        return new AuthOptions(email, continueUrl, missingEmail, missingContinueUri);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthOptions[size];
    }
}
