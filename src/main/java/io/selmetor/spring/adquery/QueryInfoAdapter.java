/*
 * Loads banner and interstitial ads for an ad unit and records each loader that reports a load.
 * Both load methods read the unit's query info from one store, build a loader on the calling
 * thread, and then post its load to the main thread through MainThreadExecutor. The constructor
 * hands that same store to the load callback. A loader reaches the inherited loadedAds map, keyed
 * by ad unit id, only from its success callback.
 */
package io.selmetor.spring.adquery;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;

import io.selmetor.spring.adcore.AdEventListener;
import io.selmetor.spring.adcore.AdLoadListener;
import io.selmetor.spring.adcore.AdLoaderBase;
import io.selmetor.spring.adcore.AdLoaderProvider;
import io.selmetor.spring.adcore.AdLoaderRegistry;
import io.selmetor.spring.adcore.AdRequestConfig;
import io.selmetor.spring.adcore.MainThreadExecutor;
import io.selmetor.spring.adrequest.AdLoadedCallback;
import io.selmetor.spring.adrequest.AdRequest;
import io.selmetor.spring.ads.InterstitialAdLoader;
import io.selmetor.spring.ads.RewardedAdLoader;
import io.selmetor.spring.callback.AdLoadCallback;
import io.selmetor.spring.store.QueryInfoStore;

import java.util.Map;

public class QueryInfoAdapter extends AdLoaderBase implements AdLoaderProvider {

    /**
     * Created once per adapter, and the load methods call get with the ad unit id, so query info
     * has to be stored under that id before a load for the loader to receive it.
     */
    public QueryInfoStore<QueryInfo> queryInfoStore;

    public QueryInfoAdapter(AdLoaderRegistry<AdRequestConfig> registry) {
        super(registry);

        queryInfoStore = new QueryInfoStore<>();
        // Given the same store object that the load methods read from, rather than a separate one.
        loadCallback = new AdLoadCallback(queryInfoStore);
    }

    // Give the anonymous load callbacks access to the inherited map of loaded ads.
    public static Map getAdMap(QueryInfoAdapter adapter) {
        return adapter.loadedAds;
    }

    public static Map getAdMapReference(QueryInfoAdapter adapter) {
        return adapter.loadedAds;
    }

    @Override
    public void loadBannerAd(final Context context,
                             final AdRequest adRequest,
                             final AdEventListener adEventListener) {

        // The loader is built right away with whatever the store returns for this unit; only
        // load() waits for the main thread.
        final RewardedAdLoader loader = new RewardedAdLoader(context,
                queryInfoStore.get(adRequest.getAdUnitId()), adRequest,
                registry,
                adEventListener);

        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                loader.load(new AdLoadedCallback() {
                    @Override
                    public void onAdLoaded() {
                        // Reached only when the loader reports a load; a later success for the
                        // same unit id replaces the earlier entry, as Map.put does.
                        getAdMapReference(QueryInfoAdapter.this).put(adRequest.getAdUnitId(), loader);
                    }
                });
            }
        });
    }

    @Override
    public void loadInterstitialAd(final Context context, final AdRequest adRequest, final AdLoadListener adLoadListener) {
        final InterstitialAdLoader loader = new InterstitialAdLoader(context,
                queryInfoStore.get(adRequest.getAdUnitId()), adRequest,
                registry,
                adLoadListener);

        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                loader.load(new AdLoadedCallback() {
                    @Override
                    public void onAdLoaded() {
                        // Same rule as the banner path: the entry appears only after the
                        // interstitial loader reports a load.
                        getAdMap(QueryInfoAdapter.this).put(adRequest.getAdUnitId(), loader);
                    }
                });
            }
        });
    }
}
