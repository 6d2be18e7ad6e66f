/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, served only on
 * Google's Maven); no ad network is reachable here, so no ad ever fills:
 * told what happens to a full-screen ad while it is shown.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
