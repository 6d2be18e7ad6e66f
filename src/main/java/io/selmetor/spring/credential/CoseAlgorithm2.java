/*
 * COSE algorithm numbers exposed through CoseNumeric; CoseAlgorithmIdentifier.fromCoseValue
 * searches these after CoseAlgorithm.
 */
package io.selmetor.spring.credential;

import androidx.annotation.NonNull;

public enum CoseAlgorithm2 implements CoseNumeric {
  @NonNull ED256(-260),
  @NonNull ED512(-261),
  @NonNull ED25519(-8),
  @NonNull ES256(-7),
  @NonNull ES384(-35),
  @NonNull ES512(-36);

  /**
   * This is the number getCoseValue returns and the one that lookups match on.
   */
  public final int value;

  CoseAlgorithm2(int value) {
    this.value = value;
  }

  @Override
  public int getCoseValue() {
    return this.value;
  }
}
