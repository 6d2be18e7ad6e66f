/*
 * Loads and shows rewarded ads. The constructor creates a callbacks holder bound to this loader.
 * requestAd hands that holder's load callback to the ads SDK with the configured placement, and
 * the callback stores the result through setAd. onActivityAvailable shows the stored ad with the
 * holder's reward listener and then clears it, so each loaded ad is shown once.
 */
package io.selmetor.spring.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.safedk.android.internal.special.SpecialsBridge;

import io.selmetor.spring.ads2.AdLoadListener;
import io.selmetor.spring.ads2.AdRequest2;
import io.selmetor.spring.adsupport.AdErrors;
import io.selmetor.spring.adsupport.AdEventListener;
import io.selmetor.spring.adsupport.AdLoaderRegistry;

public class RewardedAdLoader extends BaseAdLoader<RewardedAd> {
    public RewardedAdLoader(Context context, QueryInfo info, AdRequest2 adConfig, AdLoaderRegistry errorHandler, AdEventListener eventListener) {
        super(context, adConfig, info, errorHandler);
        listenerHolder = new RewardedAdCallbacks(eventListener, RewardedAdLoader.this);
    }

    @Override
    public void requestAd(AdRequest adRequest, AdLoadListener listener) {
        // The cast holds because the constructor assigns a RewardedAdCallbacks.
        RewardedAd.load(context, adConfig.getPlacement(), adRequest, ((RewardedAdCallbacks)listenerHolder).getLoadCallback());
    }

    @Override
    public void onActivityAvailable(Activity activity) {
        if (ad != null) {
            // The reward listener from the same holder is passed here, so earned rewards go to the
            // same event listener as the other ad events.
            SpecialsBridge.rewardedAdShow(ad, activity, ((RewardedAdCallbacks)listenerHolder).getRewardListener());
            // The ad is cleared right after showing, so a repeat call reports not-loaded instead
            // of reusing this ad.
            ad = null;
        } else {
            errorHandler.handleError(AdErrors.adNotLoadedError(adConfig));
        }
    }
}
