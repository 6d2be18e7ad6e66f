/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, served only on
 * Google's Maven); no ad network is reachable here, so no ad ever fills:
 * the format an ad unit's query info is generated for.
 */
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
