package io.selmetor.spring.billing;

/**
 * The settings a billing client is built with.
 */
public final class BillingConfig {
}
