/*
 * Stand-in for the Play Store billing service (not rebuilt here): it answers unpaid.
 */
package io.selmetor.spring.billing;

import java.util.Collections;

/**
 * Stand-in for the Play Store billing service, which cannot be reached here: the user owns
 * nothing, so a purchase query answers with no purchases and a consume answers that the item is
 * not owned.
 */
public final class BillingController {
    public static final int OK = 0;
    public static final int ITEM_NOT_OWNED = 8;

    public void consumeInternal(ConsumeParams params, QueryCallback callback) {
        callback.onConsumeResponse(new RefreshScheduler(ITEM_NOT_OWNED, ""), params.getPurchaseToken());
    }

    public void queryPurchasesInternal(ProductQuery params, PurchasesListener listener) {
        listener.onPurchasesUpdated(new RefreshScheduler(OK, ""), Collections.<PurchaseRecord>emptyList());
    }
}
