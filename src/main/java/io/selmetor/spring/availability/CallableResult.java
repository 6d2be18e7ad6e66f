/*
 * A failed result with code 1 and level 5 whose message comes from the callable on every
 * getMessage call; the Placeholder argument is not used.
 */
package io.selmetor.spring.availability;

import java.util.concurrent.Callable;

public final class CallableResult extends CertificateResult {

    public final Callable callable;

    public CallableResult(Callable callable, Placeholder placeholder) {
        super(false, 1, 5, null, null, null);
        this.callable = callable;
    }

    @Override
    public final String getMessage() {
        try {
            // Any exception from the callable, including a failed String cast, is rethrown wrapped
            // in a RuntimeException.
            return (String)this.callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
