/*
 * Rebuilds a PlayGamesCredential from a parcel by reading fields up to the header's end offset,
 * keeping string field 1 as the game player id.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads back the game player id PlayGamesCredential writes as field 1.
 */
public final class PlayGamesCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelReader.readHeader(parcel);
        String gamePlayerId = null;
        // Any other id is skipped, and without field 1 the player id stays null.
        while (parcel.dataPosition() < header) {
            int field = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(field)) {
                case 1:
                    gamePlayerId = ParcelReader.readString(parcel, field);
                    break;
                default:
                    ParcelReader.skipField(parcel, field);
            }
        }
        ParcelReader.ensureAtEnd(parcel, header);
        return new PlayGamesCredential(gamePlayerId);
    }

    /**
     * Returns a typed array, so the result can be cast to PlayGamesCredential[].
     */
    @Override
    public final Object[] newArray(int size) {
        return new PlayGamesCredential[size];
    }
}
