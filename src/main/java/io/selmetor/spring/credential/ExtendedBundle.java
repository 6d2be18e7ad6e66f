/*
 * Carries the options of a credential request and writes them as a block of numbered fields;
 * ExtendedBundleCreator is the reader. The constructor stores each argument as given, and any
 * field may be null. writeToParcel puts the fields in id order inside one header and leaves id 10
 * out entirely when longValue is null.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.List;

/**
 * Credential request options: the challenge, timeout, relying party id, allowed credentials,
 * request id, token binding, user verification, extensions and a long value, as ids 2 to 10.
 */
public class ExtendedBundle extends AbstractSafeParcelable {
  @NonNull public static final Parcelable.Creator<ExtendedBundle> CREATOR = new ExtendedBundleCreator();

  @Nullable public final byte[] challenge;
  /**
   * Boxed so that an absent timeout stays distinct from any number; it is written as id 3 through
   * writeDoubleObject.
   */
  @Nullable public final Double timeoutSeconds;
  @Nullable public final String rpId;
  @Nullable public final List<ListItem> allowList;
  @Nullable public final Integer requestId;
  @Nullable public final SimpleEntry tokenBinding;
  @Nullable public final String userVerification;
  @Nullable public final AuthenticationExtensions authenticationExtensions;
  @Nullable public final Long longValue;

  public ExtendedBundle(@Nullable byte[] challenge, @Nullable Double timeoutSeconds, @Nullable String rpId,
      @Nullable List<ListItem> allowList, @Nullable Integer requestId, @Nullable SimpleEntry tokenBinding,
      @Nullable String userVerification, @Nullable AuthenticationExtensions authenticationExtensions,
      @Nullable Long longValue) {
    this.challenge = challenge;
    this.timeoutSeconds = timeoutSeconds;
    this.rpId = rpId;
    this.allowList = allowList;
    this.requestId = requestId;
    this.tokenBinding = tokenBinding;
    this.userVerification = userVerification;
    this.authenticationExtensions = authenticationExtensions;
    this.longValue = longValue;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // Ids must stay in step with ExtendedBundleCreator.
    int start = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeByteArray(dest, 2, this.challenge, false);
    ParcelWriter.writeDoubleObject(dest, 3, this.timeoutSeconds, false);
    ParcelWriter.writeString(dest, 4, this.rpId, false);
    ParcelWriter.writeTypedList(dest, 5, this.allowList, false);
    ParcelWriter.writeIntegerObject(dest, 6, this.requestId, false);
    // The caller's flags are passed down for both nested parcelables, here and at id 9.
    ParcelWriter.writeParcelable(dest, 7, this.tokenBinding, flags, false);
    ParcelWriter.writeString(dest, 8, this.userVerification, false);
    ParcelWriter.writeParcelable(dest, 9, this.authenticationExtensions, flags, false);
    // writeLong takes a primitive, and unboxing a null Long throws NullPointerException. The check
    // avoids that and leaves no field 10 in the block.
    if (this.longValue != null) {
      ParcelWriter.writeLong(dest, 10, this.longValue);
    }
    // Closes the block opened by beginHeader, so every field write above must happen between the
    // two calls.
    ParcelWriter.finishHeader(dest, start);
  }
}
