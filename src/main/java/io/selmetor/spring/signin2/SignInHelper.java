/*
 * An empty class with no members; SignInHubLoaderCallbacks accepts an instance but does not keep
 * it.
 */
package io.selmetor.spring.signin2;

public final class SignInHelper {
}
