package io.selmetor.spring.inappreview;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base impl for proxy that wraps remote methods. */
public class RemoteProxy implements IInterface {

  public final IBinder binder;
  public final String descriptor;

  // The descriptor is always the in-app review service's, whatever is passed in.
  public RemoteProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  /**
   * Creates an obtained parcel with the interface's descriptor pre-written. This is the parcel that
   * should be passed into {@link #transact} for the first argument. Once filled out, the parcel
   * should be recycled by calling {@link #transact}.
   */
  public final Parcel newRequestParcel() {
    // The interface token must be written first, because the receiver checks it before reading any
    // arguments.
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  /**
   * Sends a one-way transaction with code 2, whatever opCode is given, and recycles the parcel.
   *
   * @param parcel The filled out request data.
   */
  public final void transact(int opCode, Parcel parcel) throws RemoteException {
    try {
      // Flag 1 is FLAG_ONEWAY and the reply is null, so this does not wait for the remote side.
      // The finally block recycles the parcel even when transact throws.
      binder.transact(2, parcel, null, 1);
    } finally {
      parcel.recycle();
    }
  }
}
