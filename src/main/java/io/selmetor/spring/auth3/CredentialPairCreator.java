/*
 * Rebuilds an EmailCredential2 from a parcel by reading the header to find where the object ends,
 * then reading tagged fields until the parcel position reaches that point. Field ids 1 to 4 fill
 * the email, password, email link and pending token strings, and id 5 fills the verified flag. Any
 * field that is absent keeps null, or false for the flag.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Implementation of the parcelable {@code Creator} interface for {@link EmailCredential2}.
 */
public final class CredentialPairCreator implements Parcelable.Creator<EmailCredential2> {

  @Override
  public final EmailCredential2 createFromParcel(Parcel parcel) {
    int position = ParcelReader.readHeader(parcel);
    String email = null;
    String password = null;
    String emailLink = null;
    String pendingToken = null;
    boolean emailVerified = false;
    while (parcel.dataPosition() < position) {
      int param = ParcelReader.readRawInt(parcel);
      switch (ParcelReader.getType(param)) {
        case 1:
          email = ParcelReader.readString(parcel, param);
          break;
        case 2:
          password = ParcelReader.readString(parcel, param);
          break;
        case 3:
          emailLink = ParcelReader.readString(parcel, param);
          break;
        case 4:
          pendingToken = ParcelReader.readString(parcel, param);
          break;
        case 5:
          emailVerified = ParcelReader.readBoolean(parcel, param);
          break;
        default:
          // Unknown ids are skipped instead of failing, so a parcel carrying extra fields can
          // still be read.
          ParcelReader.skipField(parcel, param);
      }
    }
    ParcelReader.ensureAtEnd(parcel, position);
    return new EmailCredential2(email, password, emailLink, pendingToken, emailVerified);
  }

  @Override
  public final EmailCredential2[] newArray(int length) {
    return new EmailCredential2[length];
  }
}
