package io.selmetor.spring.adcore;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import io.selmetor.spring.callback.AdLoadCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the loaders of loaded ads by ad unit, and the registry their errors go to. The query info
 * of each ad unit is asked of the ads SDK and handed to loadCallback, where the loaders find it.
 */
public abstract class AdLoaderBase {
    public final AdLoaderRegistry<AdRequestConfig> registry;
    public final Map<String, Object> loadedAds = new ConcurrentHashMap<>();
    public AdLoadCallback loadCallback;

    public AdLoaderBase(AdLoaderRegistry<AdRequestConfig> registry) {
        this.registry = registry;
    }

    public void requestQueryInfo(Context context, AdFormat format, String... adUnitIds) {
        for (final String adUnitId : adUnitIds) {
            QueryInfo.generate(context, format, new AdRequest.Builder().build(), new QueryInfoGenerationCallback() {
                @Override
                public void onSuccess(QueryInfo queryInfo) {
                    loadCallback.onQueryInfo(adUnitId, queryInfo);
                }
            });
        }
    }
}
