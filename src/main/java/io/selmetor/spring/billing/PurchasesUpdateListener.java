package io.selmetor.spring.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The purchases list may be null here, unlike PurchasesUpdatedListener and PurchasesListener, so
 * check it before use.
 */
public interface PurchasesUpdateListener {
    /**
     * Implement this method to get notifications for purchases updates.
     * @param result BillingResult of the update.
     * @param purchases List of updated purchases if present.
     */
    void onPurchasesUpdated(@NonNull RefreshScheduler result, @Nullable List<Purchase> purchases);
}
