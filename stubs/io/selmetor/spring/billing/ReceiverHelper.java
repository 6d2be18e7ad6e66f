/*
 * Stand-in for the Play Store's purchase broadcasts (billing is not rebuilt here): every broadcast
 * is answered as billing unavailable, unpaid, whatever the intent holds.
 */
package io.selmetor.spring.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receives the Play Store's purchase broadcasts for a {@link BillingReceiverManager}. The billing
 * service is not reachable here, so every broadcast is answered as billing unavailable, with no
 * purchases.
 */
public final class ReceiverHelper extends BroadcastReceiver {
    public static final int BILLING_UNAVAILABLE = 3;

    public final BillingReceiverManager manager;
    public final PurchasesUpdateListener listener;
    public final BillingConfig config;
    public final BillingResponseListener responseListener;
    public final BillingMarker marker;
    public boolean registered;

    public ReceiverHelper(BillingReceiverManager manager, PurchasesUpdateListener listener, BillingConfig config,
                          BillingResponseListener responseListener, BillingMarker marker) {
        this.manager = manager;
        this.listener = listener;
        this.config = config;
        this.responseListener = responseListener;
        this.marker = marker;
    }

    public ReceiverHelper(BillingReceiverManager manager, PurchasesUpdateListener listener,
                          BillingResponseListener responseListener, BillingMarker marker) {
        this(manager, listener, null, responseListener, marker);
    }

    public static BillingMarker accessMarker(ReceiverHelper helper) {
        return helper.marker;
    }

    public static PurchasesUpdateListener accessListener(ReceiverHelper helper) {
        return helper.listener;
    }

    public synchronized void register(Context context, IntentFilter filter) {
        if (!registered) {
            context.registerReceiver(this, filter);
            registered = true;
        }
    }

    public synchronized void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onPurchasesUpdated(new RefreshScheduler(BILLING_UNAVAILABLE, ""), null);
        }
    }
}
