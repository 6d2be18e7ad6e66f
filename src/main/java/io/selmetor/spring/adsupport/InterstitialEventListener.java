package io.selmetor.spring.adsupport;

/**
 * Told what happens to a full-screen ad, from its load to its closing.
 */
public interface InterstitialEventListener {
    void onAdFailedToLoad(int code, String message);

    void onAdLoaded();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToShow(int code, String message);

    void onAdImpression();

    void onAdOpened();
}
