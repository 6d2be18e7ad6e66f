/*
 * Empty final marker type: AccountMapper's constructor takes one, and SignInClient passes null for
 * it.
 */
package io.selmetor.spring.signin;

public final class DefaultConstructorMarker {
}
