package io.selmetor.spring.adevents;

/**
 * The same listener as {@link io.selmetor.spring.adsupport.InterstitialEventListener}.
 */
public interface InterstitialEventListener extends io.selmetor.spring.adsupport.InterstitialEventListener {
}
