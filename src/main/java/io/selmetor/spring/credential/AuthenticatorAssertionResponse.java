/*
 * Value object for an assertion result made of four required byte arrays and an optional user
 * handle. The constructor checks the required arrays, the getters hand out the stored arrays
 * themselves, and equals, hashCode, toString and writeToParcel all work on array contents. Because
 * the getters return the stored arrays, a caller that modifies a returned array changes what this
 * object compares, hashes and writes.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.fido.zzaj;
import com.google.android.gms.internal.fido.zzak;
import com.google.android.gms.internal.fido.zzbf;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.Arrays;

public class AuthenticatorAssertionResponse extends AbstractExtension {

  @NonNull public static final Parcelable.Creator<AuthenticatorAssertionResponse> CREATOR = new MapBoolReply();

  @NonNull public final byte[] keyHandle;
  @NonNull public final byte[] clientDataJSON;
  @NonNull public final byte[] authenticatorData;
  @NonNull public final byte[] signature;
  @Nullable public final byte[] userHandle;

  public AuthenticatorAssertionResponse(
      @NonNull byte[] keyHandle,
      @NonNull byte[] clientDataJSON,
      @NonNull byte[] authenticatorData,
      @NonNull byte[] signature,
      @Nullable byte[] userHandle) {
    // keyHandle, clientDataJSON, authenticatorData and signature go through
    // Preconditions.checkNotNull, while userHandle is stored as given and may be null.
    this.keyHandle = Preconditions.checkNotNull(keyHandle);
    this.clientDataJSON = Preconditions.checkNotNull(clientDataJSON);
    this.authenticatorData = Preconditions.checkNotNull(authenticatorData);
    this.signature = Preconditions.checkNotNull(signature);
    this.userHandle = userHandle;
  }

  @NonNull
  @Deprecated
  public byte[] getKeyHandle() {
    return this.keyHandle;
  }

  @NonNull
  public byte[] getSignature() {
    return this.signature;
  }

  @NonNull
  public byte[] getAuthenticatorData() {
    return this.authenticatorData;
  }

  @NonNull
  public byte[] getClientDataJSON() {
    return this.clientDataJSON;
  }

  @Nullable
  public byte[] getUserHandle() {
    return this.userHandle;
  }

  @Override
  public boolean equals(@NonNull Object that) {
    if (!(that instanceof AuthenticatorAssertionResponse)) {
      return false;
    }
    AuthenticatorAssertionResponse other = (AuthenticatorAssertionResponse) that;
    if (Arrays.equals(this.keyHandle, other.keyHandle) && Arrays.equals(this.clientDataJSON, other.clientDataJSON) && Arrays.equals(this.authenticatorData, other.authenticatorData) && Arrays.equals(this.signature, other.signature) && Arrays.equals(this.userHandle, other.userHandle)) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Arrays.hashCode is based on contents and gives 0 for a null userHandle, which keeps the hash
    // consistent with equals.
    return ObjectUtils.hash(Integer.valueOf(Arrays.hashCode(this.keyHandle)), Integer.valueOf(Arrays.hashCode(this.clientDataJSON)), Integer.valueOf(Arrays.hashCode(this.authenticatorData)), Integer.valueOf(Arrays.hashCode(this.signature)), Integer.valueOf(Arrays.hashCode(this.userHandle)));
  }

  @Override
  @NonNull
  public String toString() {
    // The bytes of each field go through whole (offset 0 to its length) a fresh zzbf.zzd()
    // instance's zze, and the result is added to the helper from zzak.zza under the field's name.
    zzaj helper = zzak.zza(this);
    zzbf keyHandleEncoding = zzbf.zzd();
    byte[] keyHandleBytes = this.keyHandle;
    helper.zzb("keyHandle", keyHandleEncoding.zze(keyHandleBytes, 0, keyHandleBytes.length));
    zzbf clientDataEncoding = zzbf.zzd();
    byte[] clientDataBytes = this.clientDataJSON;
    helper.zzb("clientDataJSON", clientDataEncoding.zze(clientDataBytes, 0, clientDataBytes.length));
    zzbf authenticatorDataEncoding = zzbf.zzd();
    byte[] authenticatorDataBytes = this.authenticatorData;
    helper.zzb("authenticatorData", authenticatorDataEncoding.zze(authenticatorDataBytes, 0, authenticatorDataBytes.length));
    zzbf signatureEncoding = zzbf.zzd();
    byte[] signatureBytes = this.signature;
    helper.zzb("signature", signatureEncoding.zze(signatureBytes, 0, signatureBytes.length));
    byte[] userHandleBytes = this.userHandle;
    // userHandle is the only optional field, so it is added only when present.
    if (userHandleBytes != null) {
      int length = userHandleBytes.length;
      helper.zzb("userHandle", zzbf.zzd().zze(userHandleBytes, 0, length));
    }
    return helper.toString();
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // Writes field ids 2 to 6 in the order keyHandle, clientDataJSON, authenticatorData,
    // signature, userHandle, between beginHeader and finishHeader; keyHandle is read through its
    // deprecated getter.
    int start = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeByteArray(dest, 2, getKeyHandle(), false);
    ParcelWriter.writeByteArray(dest, 3, getClientDataJSON(), false);
    ParcelWriter.writeByteArray(dest, 4, getAuthenticatorData(), false);
    ParcelWriter.writeByteArray(dest, 5, getSignature(), false);
    ParcelWriter.writeByteArray(dest, 6, getUserHandle(), false);
    ParcelWriter.finishHeader(dest, start);
  }
}
