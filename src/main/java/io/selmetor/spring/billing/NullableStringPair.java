/*
 * Immutable pair of two optional strings: either or both may be null, and the getters return them
 * unchanged. No equals is defined, so pairs compare by identity.
 */
package io.selmetor.spring.billing;

import androidx.annotation.Nullable;

public final class NullableStringPair {
    @Nullable
    public final String firstString;
    @Nullable
    public final String secondString;

    public NullableStringPair(@Nullable String first, @Nullable String second) {
        this.firstString = first;
        this.secondString = second;
    }

    @Nullable
    public String getSecondString() {
        return secondString;
    }

    @Nullable
    public String getFirstString() {
        return firstString;
    }
}
