/*
 * Bridges the ads SDK's interstitial callbacks to an event listener. On success the load callback
 * attaches the full-screen callback to the ad, stores the ad in the owning loader, and notifies
 * the listener saved by load. The full-screen callback forwards close, show-failure, impression
 * and open events. Both callbacks are created once per instance and reused for every load.
 */
package io.selmetor.spring.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.selmetor.spring.adsupport.InterstitialEventListener;

public class InterstitialAdCallbacks extends AdListenerHolder {
    private final InterstitialEventListener eventListener;
    private final InterstitialAdLoader adHolder;

    public InterstitialAdCallbacks(InterstitialEventListener eventListener,
                            InterstitialAdLoader adHolder) {
        this.eventListener = eventListener;
        this.adHolder = adHolder;
    }

    /**
     * Field initializers run before the constructor body. The callbacks read eventListener and
     * adHolder only when they are invoked, and by then both are assigned.
     */
    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Failure reaches only the event listener. The caller's listener is not told, and the
            // loader's ad field keeps its previous value.
            eventListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            eventListener.onAdLoaded();
            // The callback is attached before the ad is stored, so show-time events from this ad
            // reach the event listener.
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            adHolder.setAd(interstitialAd);
            // The caller may have passed a null listener to load. In that case only the event
            // listener hears about the load.
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    };

    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            eventListener.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            eventListener.onAdFailedToShow(adError.getCode(), adError.toString());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            eventListener.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            eventListener.onAdOpened();
        }
    };

    public InterstitialAdLoadCallback getLoadCallback() {
        return loadCallback;
    }
}
