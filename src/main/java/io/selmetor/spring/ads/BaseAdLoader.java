/*
 * Common loading path for full-screen ads. load builds an ad request from the stored query info
 * and the config's request id, records the caller's listener in the holder, then hands off to the
 * subclass's requestAd. The loaded ad reaches the ad field through setAd, which the subclass
 * callbacks call once the ads SDK reports success.
 */
package io.selmetor.spring.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

import io.selmetor.spring.ads2.ActivityListener;
import io.selmetor.spring.ads2.AdLoadListener;
import io.selmetor.spring.ads2.AdRequest2;
import io.selmetor.spring.adsupport.AdErrors;
import io.selmetor.spring.adsupport.AdLoaderRegistry;

public abstract class BaseAdLoader<T> implements ActivityListener {
    public T ad;
    public Context context;
    public AdRequest2 adConfig;
    public QueryInfo queryInfo;
    public AdLoaderRegistry errorHandler;
    /**
     * Each subclass constructor assigns this. load reads it before requesting, so it must be set
     * before load runs.
     */
    public AdListenerHolder listenerHolder;

    public BaseAdLoader(Context context, AdRequest2 adConfig, QueryInfo queryInfo, AdLoaderRegistry errorHandler) {
        this.context = context;
        this.adConfig = adConfig;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    public void load(AdLoadListener listener) {
        if (queryInfo != null) {
            AdInfo adInfo = new AdInfo(queryInfo, adConfig.getRequestId());
            AdRequest adRequest = new AdRequest.Builder()
                    .setAdInfo(adInfo)
                    .build();
            // The listener is stored before the request starts, so a load callback that fires
            // later can find it.
            listenerHolder.setListener(listener);
            requestAd(adRequest, listener);
        } else {
            // Without query info no request is made. The error goes to the registry, and the
            // caller's listener is neither stored nor called.
            errorHandler.handleError(AdErrors.queryNotFoundError(adConfig));
        }
    }

    public void setAd(T ad) {
        this.ad = ad;
    }

    /**
     * Implementations start the ads SDK's asynchronous load. The result comes back through the
     * holder's callbacks, not through a return value.
     */
    public abstract void requestAd(AdRequest adRequest, AdLoadListener listener);
}
