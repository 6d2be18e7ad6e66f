/*
 * Bridges the ads SDK's rewarded-ad callbacks to an event listener. On success the load callback
 * attaches the full-screen callback to the ad, stores the ad in the owning loader, and notifies
 * the listener saved by load. The full-screen callback forwards close, show-failure, impression
 * and open events. A separate reward listener, handed out to the loader for the show call, reports
 * earned rewards. All three callbacks are created once per instance and reused across loads.
 */
package io.selmetor.spring.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import io.selmetor.spring.adsupport.AdEventListener;

public class RewardedAdCallbacks extends AdListenerHolder {
    private final AdEventListener eventListener;
    private final RewardedAdLoader adHolder;

    public RewardedAdCallbacks(AdEventListener eventListener,
                        RewardedAdLoader adHolder) {
        this.eventListener = eventListener;
        this.adHolder = adHolder;
    }

    /**
     * Field initializers run before the constructor body. The callbacks read eventListener and
     * adHolder only when they are invoked, and by then both are assigned.
     */
    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Failure reaches only the event listener. The caller's listener is not told, and the
            // loader's ad field keeps its previous value.
            eventListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            eventListener.onAdLoaded();
            // The callback is attached before the ad is stored, so show-time events from this ad
            // reach the event listener.
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            adHolder.setAd(rewardedAd);
            // The caller may have passed a null listener to load. In that case only the event
            // listener hears about the load.
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    };

    /**
     * RewardedAdLoader passes this to the show call. It signals only that a reward was earned and
     * does not read the reward item's type or amount.
     */
    private final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            eventListener.onUserEarnedReward();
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

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public OnUserEarnedRewardListener getRewardListener() {
        return rewardListener;
    }
}
