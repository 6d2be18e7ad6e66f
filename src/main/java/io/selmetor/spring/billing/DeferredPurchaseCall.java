/*
 * Wraps a purchases query as a Callable: call() forwards the stored ProductQuery and listener to
 * BillingController.queryPurchasesInternal and returns null, so any results reach the caller
 * through the listener.
 */
package io.selmetor.spring.billing;

import java.util.concurrent.Callable;

public final class DeferredPurchaseCall implements Callable {
    public final BillingController processor;
    public final ProductQuery params;
    public final PurchasesListener callback;

    public DeferredPurchaseCall(BillingController processor, ProductQuery params, PurchasesListener callback) {
        this.processor = processor;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final Object call() throws Exception {
        processor.queryPurchasesInternal(params, callback);
        return null;
    }
}
