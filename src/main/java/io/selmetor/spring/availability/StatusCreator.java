/*
 * Rebuilds a ConnectionResult from a parcel: fields before the end position given by the object
 * header are dispatched on their number, unknown numbers are skipped, and the four values reach
 * the constructor in field order.
 */
package io.selmetor.spring.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Creates {@link ConnectionResult} instances from a parcel.
 */
public final class StatusCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Fields absent from the parcel keep these defaults: 0 for both codes, null for the intent and
    // the message.
    int versionCode = 0;
    int statusCode = 0;
    PendingIntent pendingIntent = null;
    String errorMessage = null;

    // parcelStart is the position the loop reads up to, and ensureAtEnd gets that same bound after
    // the loop.
    int parcelStart = ParcelReader.readHeader(parcel);
    while (parcel.dataPosition() < parcelStart) {
      int header = ParcelReader.readRawInt(parcel);
      switch (ParcelReader.getType(header)) {
        case 1:
          versionCode = ParcelReader.readInt(parcel, header);
          break;
        case 2:
          statusCode = ParcelReader.readInt(parcel, header);
          break;
        case 3:
          pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        case 4:
          errorMessage = ParcelReader.readString(parcel, header);
          break;
        default:
          ParcelReader.skipField(parcel, header);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, parcelStart);
    return new ConnectionResult(versionCode, statusCode, pendingIntent, errorMessage);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ConnectionResult[size];
  }
}
