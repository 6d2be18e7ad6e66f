/*
 * Client builder for an API whose options type is ClientOptions. It casts the options argument and
 * reads AuthClient.DEFAULT_FLAGS, but buildClient never returns a client.
 */
package io.selmetor.spring.auth2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import io.selmetor.spring.connection.ClientSettings;
import io.selmetor.spring.client.AuthClient;

public final class StubClientBuilder extends Api.AbstractClientBuilder {

  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
      // A non-null options object of another type throws ClassCastException here, before the later
      // throw is reached.
      ClientOptions actualClientOptions = (ClientOptions) apiOptions;
      int actualClientVersion = AuthClient.DEFAULT_FLAGS;
      // Always fails with a NullPointerException.
      throw null;
  }
}
