/*
 * Empty final class; it holds no data and offers no operations.
 */
package io.selmetor.spring.billing;

public final class ProductDetailsSet {

}
