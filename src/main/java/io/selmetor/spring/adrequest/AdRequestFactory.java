/*
 * Builds Google Mobile Ads requests from one AdSettings object. Each builder gets that object's
 * request agent and its AdMob network extras, and callers either build it as is or set an ad
 * string first.
 */
package io.selmetor.spring.adrequest;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import io.selmetor.spring.ads.AdSettings;

public class AdRequestFactory {

    public AdSettings settings;

    public AdRequestFactory(AdSettings settings) {
        this.settings = settings;
    }

    public AdRequest createRequest(String url) {
        return newBuilder()
                .setAdString(url)
                .build();
    }

    public AdRequest.Builder newBuilder() {
        // The settings are read on each call, not cached here.
        return new AdRequest.Builder().setRequestAgent(settings.getRequestAgent())
                .addNetworkExtrasBundle(AdMobAdapter.class, settings.getNetworkExtras());
    }

    public AdRequest  buildRequest() {
        return newBuilder().build();
    }
}
