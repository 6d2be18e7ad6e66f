/*
 * Checked exception that carries only a message, passed to Exception.
 */
package io.selmetor.spring.auth5;

public final class AuthException extends Exception {

    public AuthException(String str) {
        super(str);
    }
}
