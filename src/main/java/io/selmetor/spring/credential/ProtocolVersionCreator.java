/*
 * Reads a CoseAlgorithmIdentifier from a parcel as a single int, resolved through fromCoseValue.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProtocolVersionCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        int i = parcel.readInt();
        try {
            return CoseAlgorithmIdentifier.fromCoseValue(i);
        } catch (CoseAlgorithmIdentifier.UnsupportedAlgorithmException e) {
            // An int with no matching algorithm is rethrown unchecked, since createFromParcel
            // cannot declare UnsupportedAlgorithmException.
            throw new RuntimeException(e);
        }
    }

    @Override public final Object[] newArray(int i) {
        return new CoseAlgorithmIdentifier[i];
    }
}
