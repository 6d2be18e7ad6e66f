package io.selmetor.spring.billing;

/**
 * A billing operation run later, on a billing thread.
 */
public interface BillingTask {
    void execute();
}
