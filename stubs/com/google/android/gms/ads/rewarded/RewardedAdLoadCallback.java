/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, served only on
 * Google's Maven); no ad network is reachable here, so no ad ever fills:
 * told whether a RewardedAd loaded.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
