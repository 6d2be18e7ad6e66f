/*
 * Interface for types that expose a non-null identifier string.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

public interface IdentifierHolder {
    @NonNull
    public String getIdentifier();
}
