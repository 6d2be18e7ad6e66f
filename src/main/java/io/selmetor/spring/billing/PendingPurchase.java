/*
 * Empty final class that declares neither fields nor behaviour.
 */
package io.selmetor.spring.billing;

public final class PendingPurchase {

}
