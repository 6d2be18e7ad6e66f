/*
 * A checked exception that only passes its message string to the superclass.
 */
package io.selmetor.spring.auth5;

public final class CredentialException extends Exception {
   public CredentialException(String message) {
      super(message);
   }
}
