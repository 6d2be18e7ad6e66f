/*
 * Wraps a Context and a ReceiverHelper so that billing broadcasts can be registered and
 * unregistered from one object. Each constructor builds the helper once and passes it this
 * manager, and the field never changes after that. registerReceiver builds a filter for two
 * billing actions and hands it to the helper with the stored context, and unregister uses that
 * same context. Pair the two calls on the same manager.
 */
package io.selmetor.spring.billing;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

public final class BillingReceiverManager {

  public final ReceiverHelper receiver;

  // Reads the helper's marker but always yields null
  @Nullable
  public final BillingMarker getPurchaseHelper() {
    ReceiverHelper.accessMarker(this.receiver);
    return null;
  }

  @Nullable
  public final PurchasesUpdateListener getUpdateListener() {
    // Reads the listener back through the helper's static accessor rather than from a field on
    // this class.
    return ReceiverHelper.accessListener(this.receiver);
  }

  public final void registerReceiver() {
    // The filter matches either action: the purchase-update broadcast or the alternative-billing
    // broadcast.
    IntentFilter billingFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
    billingFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
    this.receiver.register(this.context, billingFilter);
  }

  public final void unregister() {
    this.receiver.unregister(this.context);
  }

  public BillingReceiverManager(Context context, PurchasesUpdateListener listener, BillingConfig config, BillingResponseListener responseListener) {
    super();
    // The context is assigned before the helper is built, so it is already set when this manager
    // is handed to the helper.
    this.context = context;
    this.receiver = new ReceiverHelper(this, listener, config, responseListener, null);
  }
  public final Context context;

  public BillingReceiverManager(Context context, BillingMarker billingMarker, BillingResponseListener responseListener) {
    super();
    this.context = context;
    this.receiver = new ReceiverHelper(this, null, responseListener, null);
  }

  /**
   * Static accessor that returns the helper field unchanged.
   */
  public static ReceiverHelper accessReceiver(BillingReceiverManager manager) {
    return manager.receiver;
  }
}
