/*
 * Final class with no declared members and no state.
 */
package io.selmetor.spring.billing;

public final class ProrationInfo {

}
