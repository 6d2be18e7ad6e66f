/*
 * Supplies an empty Api.ApiOptions.Optional; getBundle returns nothing and throws
 * NullPointerException whenever called.
 */
package io.selmetor.spring.model;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;

public final class NoOptions implements Api.ApiOptions.Optional {
    public final Bundle getBundle() {
        throw null;
    }
}
