/*
 * Base for loaders that request one ad and keep it until an activity is available to show it. load
 * builds a request from the provider's request ID, records the caller's listener, then delegates
 * to the subclass's loadAd; the ad callbacks later store the result through setAd.
 */
package io.selmetor.spring.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import io.selmetor.spring.adrequest.AdRequestFactory;
import io.selmetor.spring.ads2.ActivityListener;
import io.selmetor.spring.ads2.AdLoadListener;
import io.selmetor.spring.ads2.AdRequest2;
import io.selmetor.spring.adevents.AdLoaderRegistry;

public abstract class AdLoader<T> implements ActivityListener {

    public Context context;
    public AdRequest2 adUnitProvider;
    public AdRequestFactory requestFactory;
    public AdLoaderRegistry errorHandler;

    public AdListenerHolder listenerHolder;

    public T ad;

    public AdLoader(Context context, AdRequest2 adUnitProvider, AdRequestFactory requestFactory, AdLoaderRegistry errorHandler) {
        this.context = context;
        this.adUnitProvider = adUnitProvider;
        this.requestFactory = requestFactory;
        this.errorHandler = errorHandler;
    }

    public void load(AdLoadListener listener) {
        AdRequest adRequest = requestFactory.createRequest(adUnitProvider.getRequestId());
        // listenerHolder is assigned only by subclass constructors and must be set before load;
        // storing the listener before loadAd lets the load callback find it.
        listenerHolder.setListener(listener);
        loadAd(adRequest, listener);
    }

    public abstract void loadAd(AdRequest adRequest, AdLoadListener listener);

    public void setAd(T newAd) {
        ad = newAd;
    }
}
