/*
 * Declares an empty interface; implementing it adds no methods or behaviour.
 */
package io.selmetor.spring.billing;

public interface BillingMarker {
}
