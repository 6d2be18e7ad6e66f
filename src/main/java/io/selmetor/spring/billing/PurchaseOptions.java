/*
 * Empty final class with no fields, methods or constructors.
 */
package io.selmetor.spring.billing;

public final class PurchaseOptions {

}
