/*
 * Single-method callback that receives a RefreshScheduler result and a non-null list of Purchase
 * objects.
 */
package io.selmetor.spring.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(@NonNull RefreshScheduler result, @NonNull List<Purchase> purchases);
}
