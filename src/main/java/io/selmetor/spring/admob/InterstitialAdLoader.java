/*
 * Loads interstitial ads and shows the stored one when an activity becomes available. The
 * constructor binds InterstitialAdCallbacks to this loader as listenerHolder, so the load callback
 * delivers the ad back through setAd; onActivityAvailable shows it once and clears it, or reports
 * a not-loaded error to the registry.
 */
package io.selmetor.spring.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

import io.selmetor.spring.adrequest.AdRequestFactory;
import io.selmetor.spring.ads2.AdLoadListener;
import io.selmetor.spring.ads2.AdRequest2;
import io.selmetor.spring.adevents.AdErrors;
import io.selmetor.spring.adevents.AdLoaderRegistry;
import io.selmetor.spring.adevents.InterstitialEventListener;

public class InterstitialAdLoader extends AdLoader<InterstitialAd> {

    /**
     * Takes requestFactory before adUnitProvider, the reverse of the superclass constructor's
     * order.
     */
    public InterstitialAdLoader(Context context, AdRequestFactory requestFactory, AdRequest2 adUnitProvider, AdLoaderRegistry errorHandler, InterstitialEventListener adListener) {
        super(context, adUnitProvider, requestFactory, errorHandler);
        this.listenerHolder = new InterstitialAdCallbacks(adListener, this);
    }

    @Override
    public void loadAd(AdRequest adRequest, AdLoadListener listener) {
        // The listener argument is unused here; it reaches the callbacks through listenerHolder,
        // and the cast relies on the InterstitialAdCallbacks built in the constructor.
        InterstitialAd.load(context, adUnitProvider.getPlacement(), adRequest, ((InterstitialAdCallbacks)listenerHolder).getLoadCallback());
    }

    /**
     * Shows the last loaded ad. The ad field is cleared afterwards, so a second call needs a
     * newly loaded ad.
     */
    @Override
    public void onActivityAvailable(Activity activity) {
        if (ad != null) {
            SpecialsBridge.interstitialAdShow(ad, activity);
            ad = null;
        } else {
            errorHandler.handleError(AdErrors.notLoaded(adUnitProvider));
        }
    }
}
