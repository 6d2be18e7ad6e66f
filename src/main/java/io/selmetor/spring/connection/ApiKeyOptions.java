package io.selmetor.spring.connection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

/**
 * Optional API options carrying an API name that can be exported as a {@link Bundle}.
 */
public class ApiKeyOptions implements Api.ApiOptions.Optional {

    /**
     * Builder used to create options for a given API.
     */
    public static class ApiKeyOptionsBuilder {
        @Nullable
        public String apiName;

        /**
         * Builds a {@link ApiKeyOptions}.
         */
        @NonNull
        public ApiKeyOptions build() {
            return new ApiKeyOptions(this.apiName, null);
        }
    }

    /**
     * Built with no API name, so its bundle is empty.
     */
    @NonNull
    public final static ApiKeyOptions DEFAULT_OPTIONS = builder().build();

    @NonNull
	public final Bundle toBundle() {
		final Bundle bundle = new Bundle();
		// The "api" key is left out when apiName is null, so the bundle is empty rather than
		// holding null.
		if (this.apiName != null) {
			bundle.putString("api", this.apiName);
		}
		return bundle;
	}

    @Nullable
    public final String apiName;

    /**
     * Checks for equality.
     *
     * @param o another object
     * @return true if equal
     */
    @Override
    public final boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof ApiKeyOptions)) {
            return false;
        }

        final ApiKeyOptions apiKeyOptions = (ApiKeyOptions) o;
        // Equality and hashCode depend only on apiName, so two instances with null names are
        // equal.
        return ObjectUtils.equal(this.apiName, apiKeyOptions.apiName);
    }

    /**
     * Returns a hash code for this instance.
     */
    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.apiName);
    }

    /**
     * Only apiName is stored. The EmptyOptions argument may be null.
     */
    public ApiKeyOptions(@Nullable String apiName, EmptyOptions emptyOptions) {
        this.apiName = apiName;
    }

    /**
     * Creates a new {@link ApiKeyOptionsBuilder}.
     *
     * @return Builder
     */
    @NonNull
    public static ApiKeyOptionsBuilder builder() {
        return new ApiKeyOptionsBuilder();
    }
}
