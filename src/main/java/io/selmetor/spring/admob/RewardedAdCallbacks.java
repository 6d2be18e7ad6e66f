/*
 * Bridges Google Mobile Ads rewarded-ad callbacks to the app's AdEventListener and the
 * RewardedAdLoader. On a successful load it attaches fullScreenCallback to the ad, hands the ad to
 * the loader for showing, and notifies the load listener held in the inherited field. The reward
 * listener is not attached here; the loader passes it when showing the ad, and it reports the
 * earned reward to adListener.
 */
package io.selmetor.spring.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import io.selmetor.spring.adevents.AdEventListener;

public class RewardedAdCallbacks extends AdListenerHolder {

    public final AdEventListener adListener;
    public final RewardedAdLoader loader;

    public RewardedAdCallbacks(AdEventListener adListener, RewardedAdLoader loader) {
        this.adListener = adListener;
        this.loader = loader;
    }

    public final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Failure reaches only the event listener, with the error code and the error's text
            // form; the load listener is not called.
            adListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            adListener.onAdLoaded();

            // Without this, the events of the shown ad would not reach adListener.
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            loader.setAd(rewardedAd);

            // listener stays null unless AdLoader.load has set it.
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    };

    /**
     * The RewardItem itself is not passed on; adListener is only told that a reward was earned.
     */
    public final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            // Handle the reward.
            adListener.onUserEarnedReward();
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
            // Dismissal is reported as closed and showing as opened, as for interstitials.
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

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public OnUserEarnedRewardListener getRewardListener() {
        return rewardListener;
    }
}
