/*
 * Stateless options marker. equals matches only NullOptions instances, so it never equals an
 * EmptyOptions even though the two have the same shape.
 */
package io.selmetor.spring.auth;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

import io.selmetor.spring.connection.ObjectUtils;

public final class NullOptions implements Api.ApiOptions.Optional {
    public NullOptions() { }

    public final int hashCode() {
        return ObjectUtils.hash(NullOptions.class);
    }

    public final boolean equals(@Nullable Object other) {
        return other instanceof NullOptions;
    }
}
