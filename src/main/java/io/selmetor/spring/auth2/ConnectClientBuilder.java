/*
 * Builds the AuthClient for an API whose options type is AuthOptions. The options object is cast
 * but not passed on. The client's options come from AuthClient.buildOptions applied to the
 * ClientSettings, and both listeners are handed through unchanged.
 */
package io.selmetor.spring.auth2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import io.selmetor.spring.connection.ClientSettings;
import io.selmetor.spring.client.AuthClient;

public final class ConnectClientBuilder extends Api.AbstractClientBuilder {

  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
      // A non-null options object of any other type throws ClassCastException here.
      AuthOptions authOptions1 = (AuthOptions)apiOptions;
      return new AuthClient(context, looper, true, clientSettings, AuthClient.buildOptions(clientSettings), connectedListener, connectionFailedListener);
  }
}
