/*
 * Single query reporting whether a connection is currently established.
 */
package io.selmetor.spring.connection;

public interface ConnectionStatus {

    boolean isConnected();
}
