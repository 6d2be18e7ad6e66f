/*
 * Wraps one CoseNumeric algorithm, which fromCoseValue resolves from a raw COSE number, and writes
 * it to a parcel as that number alone.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;

public class CoseAlgorithmIdentifier implements Parcelable {

  @NonNull public static final Creator<CoseAlgorithmIdentifier> CREATOR = new ProtocolVersionCreator();
  @NonNull public final CoseNumeric algorithm;

  public static class UnsupportedAlgorithmException extends Exception {

    public UnsupportedAlgorithmException(int algorithm) {
      super("Algorithm with COSE value " + algorithm + " not supported");
    }
  }

  public CoseAlgorithmIdentifier(@NonNull CoseNumeric algorithm) {
    this.algorithm = (CoseNumeric) Preconditions.checkNotNull(algorithm);
  }

  @NonNull
  public static CoseAlgorithmIdentifier fromCoseValue(int algorithm) throws UnsupportedAlgorithmException {
    CoseNumeric coseNumeric;
    if (algorithm == CoseAlgorithm.LEGACY_RS1.getCoseValue()) {
      coseNumeric = CoseAlgorithm.RS1;
    } else {
      for (CoseAlgorithm coseAlgorithm : CoseAlgorithm.values()) {
        if (coseAlgorithm.getCoseValue() == algorithm) {
          return new CoseAlgorithmIdentifier(coseAlgorithm);
        }
      }
      for (CoseAlgorithm2 otherAlgorithm : CoseAlgorithm2.values()) {
        if (otherAlgorithm.getCoseValue() == algorithm) {
          return new CoseAlgorithmIdentifier(otherAlgorithm);
        }
      }
      throw new UnsupportedAlgorithmException(algorithm);
    }
    return new CoseAlgorithmIdentifier(coseNumeric);
  }

  public int getCoseValue() {
    return this.algorithm.getCoseValue();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(@NonNull Object that) {
    if (!(that instanceof CoseAlgorithmIdentifier)) {
      return false;
    }
    return this.algorithm.getCoseValue() == ((CoseAlgorithmIdentifier) that).algorithm.getCoseValue();
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(this.algorithm);
  }

  @Override
  public void writeToParcel(@NonNull Parcel parcel, int flags) {
    // Only the int is written, with no header block.
    parcel.writeInt(this.algorithm.getCoseValue());
  }
}
