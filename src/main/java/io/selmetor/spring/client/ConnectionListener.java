package io.selmetor.spring.client;

/**
 * Callbacks a ClientConnection is given for its sign-in connection (used only as a type here).
 */
public interface ConnectionListener {
}
