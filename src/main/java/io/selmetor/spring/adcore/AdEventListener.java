package io.selmetor.spring.adcore;

/**
 * The same listener as {@link io.selmetor.spring.adsupport.AdEventListener}.
 */
public interface AdEventListener extends io.selmetor.spring.adsupport.AdEventListener {
}
