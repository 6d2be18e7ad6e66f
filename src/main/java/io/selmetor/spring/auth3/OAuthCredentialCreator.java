/*
 * Reads an OAuthCredential back from a parcel in the layout OAuthCredential.writeToParcel
 * produces. It reads the header to find the object's end, then takes tagged fields until it
 * reaches that point. Ids 1 to 7 map to the provider id, ID token, access token, web credential,
 * pending token, raw nonce and tenant id, and any other id is skipped.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzaev;
import io.selmetor.spring.parcel4.ParcelReader;

/**
 * {@link Parcelable.Creator} for {@link OAuthCredential}.
 */
public final class OAuthCredentialCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    zzaev webSignInCredential = null;
    int position = ParcelReader.readHeader(parcel);
    String providerId = null, idToken = null, accessToken = null, pendingToken = null, rawNonce = null, tenantId = null;
    while (parcel.dataPosition() < position) {
      int param = ParcelReader.readRawInt(parcel);
      switch (ParcelReader.getType(param)) {
        case 1: providerId = ParcelReader.readString(parcel, param); break;
        case 2: idToken = ParcelReader.readString(parcel, param); break;
        case 3: accessToken = ParcelReader.readString(parcel, param); break;
        case 4: webSignInCredential = ParcelReader.readParcelable(parcel, param, zzaev.CREATOR); break;
        case 5: pendingToken = ParcelReader.readString(parcel, param); break;
        case 6: rawNonce = ParcelReader.readString(parcel, param); break;
        case 7: tenantId = ParcelReader.readString(parcel, param);break;
        default: ParcelReader.skipField(parcel, param);
      }
    }
    ParcelReader.ensureAtEnd(parcel, position);
    // The constructor is called directly rather than a factory, so a parcel with no tokens and no
    // web credential still yields an instance, with missing fields left null.
    return new OAuthCredential(providerId, idToken, accessToken, webSignInCredential, pendingToken, rawNonce, tenantId);
  }

  @Override
  public final Object[] newArray(int size) {
    return new OAuthCredential[size];
  }
}
