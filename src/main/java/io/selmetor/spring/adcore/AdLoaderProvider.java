/*
 * Declares how the mediation host loads a banner, reported to an AdEventListener, and an
 * interstitial, reported to an AdLoadListener.
 */
package io.selmetor.spring.adcore;

import android.content.Context;

import io.selmetor.spring.adrequest.AdRequest;

/**
 * Loads ads for the mediation host.
 */
public interface AdLoaderProvider {
    void loadBannerAd(Context context, AdRequest adRequest, AdEventListener adEventListener);

    void loadInterstitialAd(Context context, AdRequest adRequest, AdLoadListener adLoadListener);
}
