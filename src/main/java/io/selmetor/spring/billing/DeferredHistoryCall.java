/*
 * Wraps a consume request as a Callable: call() forwards the stored params and callback to
 * BillingController.consumeInternal and returns null, so any results reach the caller through the
 * callback.
 */
package io.selmetor.spring.billing;

import java.util.concurrent.Callable;

public final class DeferredHistoryCall implements Callable {
    public final BillingController processor;
    public final ConsumeParams params;
    public final QueryCallback callback;

    public DeferredHistoryCall(BillingController processor, ConsumeParams params, QueryCallback callback) {
        this.processor = processor;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final Object call() throws Exception {
        processor.consumeInternal(params, callback);
        return null;
    }
}
