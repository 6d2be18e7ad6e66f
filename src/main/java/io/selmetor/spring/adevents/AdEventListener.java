package io.selmetor.spring.adevents;

/**
 * The same listener as {@link io.selmetor.spring.adsupport.AdEventListener}.
 */
public interface AdEventListener extends io.selmetor.spring.adsupport.AdEventListener {
}
