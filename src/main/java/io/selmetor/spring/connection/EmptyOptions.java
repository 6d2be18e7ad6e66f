package io.selmetor.spring.connection;

/**
 * Member-less type used only as a constructor parameter of {@link ApiKeyOptions}.
 */
public final class EmptyOptions {
}
