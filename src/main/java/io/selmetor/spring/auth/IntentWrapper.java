/*
 * Parcelable wrapper around one non-null PendingIntent. It is written as field 1 inside a header
 * block and read back by PendingIntentHolderCreator through CREATOR.
 */
package io.selmetor.spring.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class IntentWrapper extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<IntentWrapper> CREATOR = new PendingIntentHolderCreator();

    public final PendingIntent pendingIntent;

    public IntentWrapper(@NonNull PendingIntent pendingIntent) {
        // Checks the intent before storing it. The creator passes null here when field 1 is
        // missing from the parcel.
        Preconditions.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest);
        // Id 1 must match the single case in PendingIntentHolderCreator.
        ParcelWriter.writeParcelable(dest, 1, getPendingIntent(), flags, false);
        ParcelWriter.finishHeader(dest, header);
    }

    @NonNull
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
