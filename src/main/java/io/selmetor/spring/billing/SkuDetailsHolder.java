/*
 * Empty final class; it declares no fields and no methods.
 */
package io.selmetor.spring.billing;

public final class SkuDetailsHolder {

}
