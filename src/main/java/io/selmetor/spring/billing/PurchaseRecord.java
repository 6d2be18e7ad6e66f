package io.selmetor.spring.billing;

/**
 * One purchase that a purchase query returns.
 */
public final class PurchaseRecord {
}
