/*
 * Passes an email and a password unchanged to the superclass constructor.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

public class EmailCredential extends AuthException {
    public EmailCredential(@NonNull String email, @NonNull String password) {
        super(email, password);
    }
}
