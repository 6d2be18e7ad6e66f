/*
 * Value holder whose constructor rejects an empty string before storing it in the inherited value
 * field.
 */
package io.selmetor.spring.auth5;

import io.selmetor.spring.auth3.ValueHolder;
import io.selmetor.spring.connection.Preconditions;

public final class TokenRequest extends ValueHolder {
    public TokenRequest(String str) {
        Preconditions.checkNonEmptyString(str);
        this.value = str;
    }
}
