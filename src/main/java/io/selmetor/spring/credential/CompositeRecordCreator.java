/*
 * Builds a ClientExtensionResults from up to four nested parcelable parts. Each part is chosen by
 * field id 1 to 4 and decoded by that part's own CREATOR. Unknown ids are skipped, and a part that
 * is absent stays null in the result.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class CompositeRecordCreator implements Parcelable.Creator<ClientExtensionResults> {
    @Override
    public final ClientExtensionResults createFromParcel(Parcel parcel) {
        FlagPayload flagPayload = null;
        // b marks where this object's fields end, and the loop reads fields until the parcel
        // position reaches it.
        int b = ParcelReader.readHeader(parcel);
        ResidentKeyResult residentKeyResult = null;
        BytePair bytePair = null;
        ListExtension listExtension = null;
        while (parcel.dataPosition() < b) {
            int i = ParcelReader.readRawInt(parcel);
            // The id taken from the field header picks the part. The full header i goes on to the
            // read so it can handle that field.
            switch (ParcelReader.getType(i)) {
                case 1:
                    listExtension = ParcelReader.readParcelable(parcel, i, ListExtension.CREATOR);
                    break;
                case 2:
                    bytePair = ParcelReader.readParcelable(parcel, i, BytePair.CREATOR);
                    break;
                case 3:
                    residentKeyResult = ParcelReader.readParcelable(parcel, i, ResidentKeyResult.CREATOR);
                    break;
                case 4:
                    flagPayload = ParcelReader.readParcelable(parcel, i, FlagPayload.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, i);
                    break;
            }
        }
        // Checks the parcel against the end position b after the loop exits.
        ParcelReader.ensureAtEnd(parcel, b);
        // Constructor order is list, byte pair, resident key result and flag payload, matching ids
        // 1 to 4.
        return new ClientExtensionResults(listExtension, bytePair, residentKeyResult, flagPayload);
    }

    @Override
    public final ClientExtensionResults[] newArray(int i) {
        return new ClientExtensionResults[i];
    }
}
