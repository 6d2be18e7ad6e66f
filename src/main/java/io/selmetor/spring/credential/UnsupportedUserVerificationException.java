/*
 * Checked exception whose message names the unsupported user verification requirement string.
 */
package io.selmetor.spring.credential;

public final class UnsupportedUserVerificationException extends Exception {
  public UnsupportedUserVerificationException(String userVerification) {
    super(String.format("User verification requirement %s not supported", new Object[]{userVerification}));
  }
}
