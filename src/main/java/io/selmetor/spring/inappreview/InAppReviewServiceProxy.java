/*
 * Client-side proxy that turns launchReviewFlow into a one-way binder transaction, so any reply
 * comes back through the callback.
 */
package io.selmetor.spring.inappreview;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InAppReviewServiceProxy extends RemoteProxy implements InAppReviewService {
  public InAppReviewServiceProxy(IBinder binder) {
    super(binder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
  }

  @Override
  public final void launchReviewFlow(String name, Bundle extras, InAppReviewCallback callback)
      throws RemoteException {
    // Arguments are written after the token in a fixed order (name, extras, callback), and the
    // service must read them in that same order.
    Parcel parcel = newRequestParcel();
    parcel.writeString(name);
    ParcelUtils.writeParcelable(parcel, extras);
    ParcelUtils.writeStrongInterface(parcel, callback);
    transact(2, parcel);
  }
}
