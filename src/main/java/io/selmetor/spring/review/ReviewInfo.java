/*
 * Parcelable value holding the pending intent that opens the review dialog and a no-op flag,
 * written as a parcelable followed by an int, 1 or 0.
 */
package io.selmetor.spring.review;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data required for requesting the review flow dialog to be presented to the user.
 */
@SuppressLint("RestrictedApi")
public abstract class ReviewInfo implements Parcelable {

    /**
     * ReviewInfoCreator reads the fields in that same order and always rebuilds a ReviewInfoImpl.
     */
    public static final Creator<ReviewInfo> CREATOR = new ReviewInfoCreator();

    public abstract PendingIntent getPendingIntent();

    public abstract boolean isNoOp();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getPendingIntent(), 0);
        parcel.writeInt(isNoOp() ? 1 : 0);
    }
}
