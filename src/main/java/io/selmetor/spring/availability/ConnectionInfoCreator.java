/*
 * Rebuilds a CertificateRequest from a parcel: the object header gives an end position, and each
 * tagged field before it is dispatched on the number ParcelReader.getType takes from its header,
 * with unknown numbers skipped.
 */
package io.selmetor.spring.availability;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class ConnectionInfoCreator implements
  Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int parcelEnd = ParcelReader.readHeader(parcel);
    String packageName = null;
    IBinder certData = null;
    boolean allowTestMode = false;
    boolean allowDebugMode = false;
    // Fields may come in any order or be missing; a missing one keeps its default, null for the
    // name and binder and false for both flags.
    while (parcel.dataPosition() < parcelEnd) {
      int header = ParcelReader.readRawInt(parcel);
      switch (ParcelReader.getType(header)) {
        case 1:
          packageName = ParcelReader.readString(parcel, header);
          break;
        case 2:
          certData = ParcelReader.readStrongBinder(parcel, header);
          break;
        case 3:
          allowDebugMode = ParcelReader.readBoolean(parcel, header);
          break;
        case 4:
          allowTestMode = ParcelReader.readBoolean(parcel, header);
          break;
        default:
          ParcelReader.skipField(parcel, header);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, parcelEnd);
    return new CertificateRequest(packageName, certData, allowDebugMode, allowTestMode);
  }

  @Override
  public final Object[] newArray(int size) {
    return new CertificateRequest[size];
  }
}
