/*
 * Empty type taken by IpcClientConnection's constructor; IpcClientManager passes null for it.
 */
package io.selmetor.spring.ipc;

public final class ConnectionToken {
}
