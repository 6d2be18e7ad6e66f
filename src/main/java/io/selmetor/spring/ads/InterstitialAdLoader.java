/*
 * Loads and shows interstitial ads. The constructor creates a callbacks holder bound to this
 * loader. requestAd hands that holder's load callback to the ads SDK together with the configured
 * placement, and the callback stores the result through setAd. onActivityAvailable shows the
 * stored ad on the given activity and then clears it, so each loaded ad is shown once.
 */
package io.selmetor.spring.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.safedk.android.internal.special.SpecialsBridge;

import io.selmetor.spring.ads2.AdLoadListener;
import io.selmetor.spring.ads2.AdRequest2;
import io.selmetor.spring.adsupport.AdErrors;
import io.selmetor.spring.adsupport.AdLoaderRegistry;
import io.selmetor.spring.adsupport.InterstitialEventListener;

public class InterstitialAdLoader extends BaseAdLoader<InterstitialAd> {

    public InterstitialAdLoader(Context context, QueryInfo queryInfo, AdRequest2 adConfig, AdLoaderRegistry errorHandler, InterstitialEventListener eventListener) {
        super(context, adConfig, queryInfo, errorHandler);
        // Passing this loader lets the load callback write the loaded ad back into the inherited
        // ad field.
        listenerHolder = new InterstitialAdCallbacks(eventListener, InterstitialAdLoader.this);
    }


    @Override
    public void requestAd(AdRequest adRequest, AdLoadListener listener) {
        // The cast holds because the constructor assigns an InterstitialAdCallbacks.
        InterstitialAd.load(context, adConfig.getPlacement(), adRequest, ((InterstitialAdCallbacks)listenerHolder).getLoadCallback());
    }

    @Override
    public void onActivityAvailable(Activity activity) {
        if (ad != null) {
            SpecialsBridge.interstitialAdShow(ad, activity);
            // The ad is cleared right after showing, so a second call reports not-loaded instead
            // of showing the same ad again.
            ad = null;
        } else {
            // No ad means no load has succeeded since the last show. The error goes to the
            // registry and nothing is shown.
            errorHandler.handleError(AdErrors.adNotLoadedError(adConfig));
        }
    }
}
