/*
 * Bridges Google Mobile Ads interstitial callbacks to the app's event listener and to the loader.
 * On a successful load it attaches fullScreenCallback to the ad, hands the ad to the loader for
 * later showing, and notifies the load listener held in the inherited field. fullScreenCallback
 * then relays click, dismiss, show-failure, impression and show events once the ad is displayed.
 */
package io.selmetor.spring.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.selmetor.spring.adevents.InterstitialEventListener;

public class InterstitialAdCallbacks extends AdListenerHolder {

    public final InterstitialEventListener adListener;
    public final InterstitialAdLoader loader;

    public InterstitialAdCallbacks(InterstitialEventListener adListener, InterstitialAdLoader loader) {
        this.adListener = adListener;
        this.loader = loader;
    }

    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Failure reaches only the event listener, with the error code and the error's text
            // form.
            adListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            adListener.onAdLoaded();

            // Without this, the events of the shown ad would not reach adListener.
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            loader.setAd(interstitialAd);

            // listener stays null unless AdLoader.load has set it.
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    };

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            adListener.onAdClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Dismissal is reported as closed, and showing as opened.
            adListener.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            adListener.onAdFailedToShow(adError.getCode(), adError.toString());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            adListener.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            adListener.onAdOpened();
        }
    };

    public InterstitialAdLoadCallback getLoadCallback() {
        return loadCallback;
    }
}
