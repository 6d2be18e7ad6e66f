/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, served only on
 * Google's Maven); no ad network is reachable here, so no ad ever fills:
 * the reward a rewarded ad gives.
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
