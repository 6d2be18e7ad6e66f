/*
 * Receives incoming binder transactions. It checks that ordinary call codes carry the expected
 * interface token, then hands every transaction on to dispatchTransaction.
 */
package io.selmetor.spring.inappreview;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base binder stub that checks the interface token and hands transactions to
 * {@link #dispatchTransaction}.
 */
public class CallbackStub extends Binder implements IInterface {

  public CallbackStub(String descriptor) {
    this.attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // 16777215 is Binder's last user call code; larger system codes go to Binder's own handling
    // first and reach dispatchTransaction only if that declines.
    if (code > 16777215) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // Throws before dispatch when the caller's token does not match this interface.
      data.enforceInterface(this.getInterfaceDescriptor());
    }
    return this.dispatchTransaction(code, data, reply, flags);
  }

  public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    throw null;
  }
}
