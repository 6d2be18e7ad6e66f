/*
 * Static factory that null-checks a PhoneAuthCredential and wraps it in a new AuthResponseHolder.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

import io.selmetor.spring.connection.Preconditions;

public class RequestFactory {
    @NonNull
    public static AuthResponseHolder wrapRequest(@NonNull PhoneAuthCredential credential) {
        Preconditions.checkNotNull(credential);
        return new AuthResponseHolder(credential);
    }
}
