package io.selmetor.spring.inappreview;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback receiving results from the in-app review service.
 */
public interface InAppReviewCallback extends IInterface {

  /**
   * Called by InAppReviewCallbackStub for transaction code 2, with the bundle read from the
   * incoming parcel.
   */
  void onResult(Bundle bundle) throws RemoteException;
}
