/*
 * Contract for a Play services client that connects through an AccountAccessor, optionally forced,
 * disconnects or cancels, and reports to a ConnectionListener.
 */
package io.selmetor.spring.auth2;

import com.google.android.gms.common.api.Api;

import io.selmetor.spring.connection.AccountAccessor;
import io.selmetor.spring.client.ConnectionListener;

public interface ClientConnection extends Api.Client {
  void connect(AccountAccessor accountAccessor, boolean force);

  void disconnect();

  void setCallbacks(ConnectionListener connectionListener);

  void cancel();
}
