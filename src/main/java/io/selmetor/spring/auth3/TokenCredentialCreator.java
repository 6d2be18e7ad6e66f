/*
 * Rebuilds a FacebookCredential from a parcel, reading tagged fields up to the end recorded in the
 * header. Only id 1, the access token, is used, and any other id is skipped. A parcel lacking id 1
 * therefore produces a credential with a null token.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Parcelable creator for {@link FacebookCredential}.
 */
public final class TokenCredentialCreator implements Parcelable.Creator<FacebookCredential> {

  @Override
  public final FacebookCredential createFromParcel(Parcel parcel) {
    int position = ParcelReader.readHeader(parcel);
    String accessToken = null;
    while (parcel.dataPosition() < position) {
      int param = ParcelReader.readRawInt(parcel);
      switch (ParcelReader.getType(param)) {
        case 1:
          accessToken = ParcelReader.readString(parcel, param);
          break;
        default:
          ParcelReader.skipField(parcel, param);
      }
    }
    ParcelReader.ensureAtEnd(parcel, position);
    return new FacebookCredential(accessToken);
  }

  @Override
  public final FacebookCredential[] newArray(int length) {
    return new FacebookCredential[length];
  }
}
