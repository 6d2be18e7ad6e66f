package io.selmetor.spring.credential;

// Algorithm "number" for COSE
public interface CoseNumeric {
  /**
   * The number CoseAlgorithmIdentifier compares for equality and writes to the Parcel.
   */
  int getCoseValue();
}
