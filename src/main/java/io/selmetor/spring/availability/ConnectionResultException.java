/*
 * A checked exception whose constructor takes an int connection result code.
 */
package io.selmetor.spring.availability;

public final class ConnectionResultException extends Exception {
    public ConnectionResultException(int connectionResult) {
    }
}
