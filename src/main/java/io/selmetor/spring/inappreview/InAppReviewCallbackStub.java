/*
 * Turns code-2 transactions from the review service into onResult calls, with the Bundle read from
 * the parcel.
 */
package io.selmetor.spring.inappreview;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/** Base impl for {@link InAppReviewCallback}. */
public abstract class InAppReviewCallbackStub extends CallbackStub implements InAppReviewCallback {
  public InAppReviewCallbackStub() {
    super("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Any other code returns false, so the transaction is reported as unhandled and onResult is
    // not called.
    if (code != 2) {
      return false;
    }
    Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
    ParcelUtils.enforceNoDataAvail(data);
    onResult(bundle);
    return true;
  }
}
