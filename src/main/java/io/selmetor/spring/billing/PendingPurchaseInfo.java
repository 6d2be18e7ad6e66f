/*
 * Final class with an empty body, no fields and no methods.
 */
package io.selmetor.spring.billing;

public final class PendingPurchaseInfo {

}
