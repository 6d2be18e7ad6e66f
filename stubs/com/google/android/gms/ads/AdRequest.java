/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, served only on
 * Google's Maven); no ad network is reachable here, so no ad ever fills:
 * the request an ad is loaded with.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.query.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public final AdInfo adInfo;
    public final String adString;
    public final String requestAgent;
    public final Map<Class<?>, Bundle> networkExtras;

    AdRequest(Builder builder) {
        adInfo = builder.adInfo;
        adString = builder.adString;
        requestAgent = builder.requestAgent;
        networkExtras = new HashMap<>(builder.networkExtras);
    }

    public static class Builder {
        AdInfo adInfo;
        String adString;
        String requestAgent;
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
