/*
 * Final class declaring nothing beyond the implicit default constructor.
 */
package io.selmetor.spring.billing;

public final class PriceChangeInfo {

}
