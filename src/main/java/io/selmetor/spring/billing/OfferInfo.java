/*
 * Final class with no members; its instances carry no state.
 */
package io.selmetor.spring.billing;

public final class OfferInfo {

}
