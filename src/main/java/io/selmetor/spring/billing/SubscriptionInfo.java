/*
 * Final class without members; its instances carry no data.
 */
package io.selmetor.spring.billing;

public final class SubscriptionInfo {

}
