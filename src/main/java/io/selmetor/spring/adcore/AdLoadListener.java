package io.selmetor.spring.adcore;

import io.selmetor.spring.adsupport.InterstitialEventListener;

/**
 * The listener of an interstitial load: the same as {@link InterstitialEventListener}.
 */
public interface AdLoadListener extends InterstitialEventListener {
}
