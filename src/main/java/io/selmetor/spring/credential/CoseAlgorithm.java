/*
 * Enum of named algorithms, each bound to a fixed negative integer that getCoseValue exposes
 * through the CoseNumeric interface.
 */
package io.selmetor.spring.credential;

import androidx.annotation.NonNull;

public enum CoseAlgorithm implements CoseNumeric {
    @NonNull
    RS256(-257),
    @NonNull
    RS384(-258),
    @NonNull
    RS512(-259),
    @NonNull
    @Deprecated
    LEGACY_RS1(-262),
    @NonNull
    PS256(-37),
    @NonNull
    PS384(-38),
    @NonNull
    PS512(-39),
    @NonNull
    RS1(-65535);

    /**
     * Set once per constant by the constructor; for example, PS256 holds -37.
     */
    public final int value;

    private CoseAlgorithm(int i) {
        this.value = i;
    }

    @Override
    public int getCoseValue() {
        return this.value;
    }
}
