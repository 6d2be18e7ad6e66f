/*
 * Rebuilds a ReviewInfo in the order writeToParcel writes it: the pending intent, loaded with
 * ReviewInfo's class loader, then an int where any nonzero value means no-op.
 */
package io.selmetor.spring.review;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ReviewInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        PendingIntent pendingIntent = in.readParcelable(ReviewInfo.class.getClassLoader());
        boolean isNoOp = in.readInt() != 0;
        return new ReviewInfoImpl(pendingIntent, isNoOp);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ReviewInfo[i];
    }
}
