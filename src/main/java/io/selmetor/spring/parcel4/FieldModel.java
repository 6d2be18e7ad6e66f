package io.selmetor.spring.parcel4;

import android.os.Parcelable;

/**
 * A Parcelable laid out with ParcelWriter's field headers, as ParcelableIntents carries it.
 */
public interface FieldModel extends Parcelable {
}
