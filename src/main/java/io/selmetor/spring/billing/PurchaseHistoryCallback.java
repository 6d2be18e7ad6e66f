package io.selmetor.spring.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * A callback interface that receives the results of a purchase history query.
 */
public interface PurchaseHistoryCallback {
    /**
     * This method is invoked when query purchase history call finishes
     *
     * @param process the results of the purchase history query
     * @param list    purchase data structure.
     */
    public void onPurchaseHistoryResult(
            @NonNull RefreshScheduler process,
            @Nullable List<PurchaseHistoryRecord> list
    );
}
