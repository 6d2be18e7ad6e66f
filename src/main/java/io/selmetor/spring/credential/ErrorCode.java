/*
 * Maps authenticator error names to fixed integer codes. writeToParcel writes only the code, and
 * fromCode turns a code back into a constant by scanning values() in declaration order. A code
 * that is not listed raises UnsupportedErrorCodeException instead of returning null.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Authenticator error codes, parcelled as their int code.
 */
public enum ErrorCode implements Parcelable {
  NOT_SUPPORTED_ERR(9),
  INVALID_STATE_ERR(11),
  SECURITY_ERR(18),
  NETWORK_ERR(19),
  ABORT_ERR(20),
  TIMEOUT_ERR(23),
  ENCODING_ERR(27),
  UNKNOWN_ERR(28),
  CONSTRAINT_ERR(29),
  DATA_ERR(30),
  NOT_ALLOWED_ERR(35),
  ATTESTATION_NOT_PRIVATE_ERR(36);

  /**
   * Parcelled constants are read through AttestationFormatCreator rather than an inline creator.
   */
  @NonNull public static final Creator<ErrorCode> CREATOR = new AttestationFormatCreator();

  public final int code;

  public static class UnsupportedErrorCodeException extends Exception {
    public UnsupportedErrorCodeException(int code) {
      super(String.format("Error code %d is not supported", code));
    }
  }

  ErrorCode(int code) {
    this.code = code;
  }

  @NonNull
  public static ErrorCode fromCode(int code) throws UnsupportedErrorCodeException {
    // Linear scan over the twelve constants; for example fromCode(18) returns SECURITY_ERR, while
    // fromCode(10) throws.
    for (ErrorCode errorCode : values()) {
      if (errorCode.code == code) {
        return errorCode;
      }
    }
    throw new UnsupportedErrorCodeException(code);
  }

  @NonNull
  public static ErrorCode toErrorCode(int code) throws UnsupportedErrorCodeException {
    // Same result and the same exception as fromCode.
    return fromCode(code);
  }

  public int getCode() {
    return this.code;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeInt(this.code);
  }
}
