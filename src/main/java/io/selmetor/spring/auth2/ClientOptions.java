/*
 * Options type with no fields that marks an API as taking options; StubClientBuilder casts its
 * options argument to it.
 */
package io.selmetor.spring.auth2;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

public final class ClientOptions implements Api.ApiOptions.HasOptions {

  @Override
  public final boolean equals(@Nullable Object other) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
