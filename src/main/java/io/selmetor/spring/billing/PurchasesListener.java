/*
 * Callback interface with one method that receives a result and a non-null list of PurchaseRecord
 * entries.
 */
package io.selmetor.spring.billing;

import androidx.annotation.NonNull;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesUpdated(@NonNull RefreshScheduler result, @NonNull List<PurchaseRecord> purchases);
}
