package io.selmetor.spring.inappreview;

import android.os.IBinder;
import android.os.IInterface;

/** Base impl for {@link InAppReviewService}. */
public abstract class InAppReviewServiceStub extends CallbackStub
    implements InAppReviewService {
  /** Creates an interface wrapper around a binder provided by the remote side. */
  public static InAppReviewService asInterface(IBinder binder) {
    // A null binder gives null, not a proxy.
    if (binder == null) {
      return null;
    }
    IInterface iface =
        binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    // In the same process the local object is returned directly, which avoids parcelling.
    if (iface instanceof InAppReviewService) {
      return (InAppReviewService) iface;
    }
    return new InAppReviewServiceProxy(binder);
  }

  protected InAppReviewServiceStub() {
    super(null);
  }
}
