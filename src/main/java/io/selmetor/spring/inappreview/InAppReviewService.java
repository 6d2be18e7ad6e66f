/*
 * Declares the remote call that starts a review flow and passes a callback for the service's
 * reply.
 */
package io.selmetor.spring.inappreview;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** In app review service */
public interface InAppReviewService extends IInterface {

  void launchReviewFlow(String name, Bundle extras, InAppReviewCallback inAppReviewCallback) throws RemoteException;
}
