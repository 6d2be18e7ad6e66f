/*
 * Rewarded counterpart of the interstitial loader: it loads rewarded ads, receives the loaded one
 * via setAd from RewardedAdCallbacks, and shows it once when an activity becomes available.
 * Showing passes the callbacks' reward listener so the earned reward reaches the event listener;
 * with no stored ad, a not-loaded error goes to the registry.
 */
package io.selmetor.spring.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.safedk.android.internal.special.SpecialsBridge;

import io.selmetor.spring.adrequest.AdRequestFactory;
import io.selmetor.spring.ads2.AdLoadListener;
import io.selmetor.spring.ads2.AdRequest2;
import io.selmetor.spring.adevents.AdErrors;
import io.selmetor.spring.adevents.AdEventListener;
import io.selmetor.spring.adevents.AdLoaderRegistry;

public class RewardedAdLoader extends AdLoader<RewardedAd> {

    /**
     * Takes requestFactory before adUnitProvider, the reverse of the superclass constructor's
     * order.
     */
    public RewardedAdLoader(Context context, AdRequestFactory requestFactory, AdRequest2 adUnitProvider, AdLoaderRegistry errorHandler, AdEventListener adListener) {
        super(context, adUnitProvider, requestFactory, errorHandler);
        this.listenerHolder = new RewardedAdCallbacks(adListener, this);
    }

    @Override
    public void loadAd(AdRequest adRequest, AdLoadListener listener) {
        // The listener argument is unused; it reaches the callbacks through listenerHolder, whose
        // cast relies on the constructor.
        RewardedAd.load(context, adUnitProvider.getPlacement(), adRequest, ((RewardedAdCallbacks)listenerHolder).getLoadCallback());
    }

    /**
     * Shows the last loaded ad with the reward listener. The ad field is cleared afterwards, so a
     * second call needs a newly loaded ad.
     */
    @Override
    public void onActivityAvailable(Activity activity) {
        if (ad != null) {
            SpecialsBridge.rewardedAdShow(ad, activity, ((RewardedAdCallbacks)listenerHolder).getRewardListener());
            ad = null;
        } else {
            errorHandler.handleError(AdErrors.notLoaded(adUnitProvider));
        }
    }
}
