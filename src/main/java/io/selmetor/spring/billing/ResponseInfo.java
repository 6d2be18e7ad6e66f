/*
 * Final class whose constructor takes a code and nullable message, keeping neither.
 */
package io.selmetor.spring.billing;

import androidx.annotation.Nullable;

public final class ResponseInfo {
    public ResponseInfo(int code, @Nullable String message) {

    }
}
