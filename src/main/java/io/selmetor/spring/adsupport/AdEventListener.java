package io.selmetor.spring.adsupport;

/**
 * Told what happens to a rewarded ad, including the reward being earned.
 */
public interface AdEventListener extends InterstitialEventListener {
    void onUserEarnedReward();
}
