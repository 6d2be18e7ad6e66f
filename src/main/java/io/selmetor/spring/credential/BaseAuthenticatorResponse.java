/*
 * Abstract base over ResultBase that adds no members of its own.
 */
package io.selmetor.spring.credential;

public abstract class BaseAuthenticatorResponse extends ResultBase {
}
