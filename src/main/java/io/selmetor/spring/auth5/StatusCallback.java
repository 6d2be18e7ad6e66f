package io.selmetor.spring.auth5;

import com.google.android.gms.common.api.Status;

/** Callback that receives a {@link Status}. */
public interface StatusCallback {
  void onResult(Status status);
}
