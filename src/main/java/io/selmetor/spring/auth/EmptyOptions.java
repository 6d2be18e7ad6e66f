/*
 * Stateless options marker: every instance equals every other EmptyOptions, and all share one hash
 * taken from the class object.
 */
package io.selmetor.spring.auth;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

import io.selmetor.spring.connection.ObjectUtils;

public final class EmptyOptions implements Api.ApiOptions.Optional {
    public EmptyOptions() { }

    public final int hashCode() {
        return ObjectUtils.hash(EmptyOptions.class);
    }

    public final boolean equals(@Nullable Object other) {
        return other instanceof EmptyOptions;
    }
}
