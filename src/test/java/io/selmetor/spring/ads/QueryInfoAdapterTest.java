/*
 * Exercises QueryInfoAdapter, which loads ads only for ad units whose query info is held in its
 * queryInfoStore. Problems reach two places: the registry receives AdErrors, and the load listener
 * receives SDK error codes. Here the registry appends to errors and the listener records failure
 * codes in loadFailures. Each test idles the main looper, where load results arrive, and then
 * reads both lists to tell which path a failure took.
 */
package io.selmetor.spring.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.query.QueryInfo;

import io.selmetor.spring.adcore.AdEventListener;
import io.selmetor.spring.adcore.AdLoadListener;
import io.selmetor.spring.adcore.AdLoaderRegistry;
import io.selmetor.spring.adcore.AdRequestConfig;
import io.selmetor.spring.adquery.QueryInfoAdapter;
import io.selmetor.spring.adrequest.AdRequest;
import io.selmetor.spring.adsupport.AdErrors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueryInfoAdapterTest {

    /**
     * Filled by the registry lambda with one AdErrors per reported problem, each holding its code
     * and the request it concerns.
     */
    private final List<AdErrors> errors = new ArrayList<>();
    /**
     * Codes passed to onAdFailedToLoad, kept apart from registry errors so a test can tell an SDK
     * failure from an adapter-side one.
     */
    private final List<Integer> loadFailures = new ArrayList<>();
    /**
     * AdLoaderRegistry is used as a single-method interface here, and errors::add implements that
     * method.
     */
    private final AdLoaderRegistry<AdRequestConfig> registry = errors::add;
    private final AdRequest request = new AdRequest("id", "placement", "unit");

    /**
     * Joins both listener types so that one object can be passed to the adapter as both load and
     * event listener.
     */
    private interface Events extends AdLoadListener, AdEventListener {
    }

    private final Events events = new Events() {
        @Override
        public void onUserEarnedReward() {
        }

        @Override
        public void onAdFailedToLoad(int code, String message) {
            loadFailures.add(code);
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToShow(int code, String message) {
        }

        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdOpened() {
        }
    };

    // An interstitial for an ad unit with no stored query info is reported to the registry as
    // query-not-found, and nothing is kept as loaded.
    @Test
    public void interstitialWithoutQueryInfoReportsQueryNotFound() {
        QueryInfoAdapter adapter = new QueryInfoAdapter(registry);

        adapter.loadInterstitialAd(RuntimeEnvironment.getApplication(), request, events);
        // Load outcomes are posted to the main looper, and idling runs them before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, errors.size());
        assertEquals(AdErrors.QUERY_NOT_FOUND, errors.get(0).code);
        assertSame(request, errors.get(0).request);
        // No map entry means a failed lookup leaves nothing that a later show could mistake for a
        // loaded ad.
        assertTrue(QueryInfoAdapter.getAdMap(adapter).isEmpty());
    }

    // With query info stored, the request goes to the ads SDK; its failed load reaches the event
    // listener, the ad stays unloaded, and showing it reports ad-not-loaded.
    @Test
    public void failedLoadReachesTheListenerAndShowReportsNotLoaded() {
        QueryInfoAdapter adapter = new QueryInfoAdapter(registry);
        // An empty QueryInfo stored under "unit", the request's ad unit, is enough to pass the
        // lookup, so the load goes on to the SDK.
        adapter.queryInfoStore.put("unit", new QueryInfo());

        adapter.loadInterstitialAd(RuntimeEnvironment.getApplication(), request, events);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, loadFailures.size());
        // The SDK's failed load gives NO_FILL, and it arrives through the listener rather than the
        // registry.
        assertEquals(LoadAdError.NO_FILL, (int) loadFailures.get(0));
        assertTrue(errors.isEmpty());
        assertFalse(QueryInfoAdapter.getAdMap(adapter).containsKey("unit"));

        // A fresh loader that never loaded an ad. Making an activity available makes it try to
        // show, which reports AD_NOT_LOADED to the registry. That is errors' first entry, because
        // the load path above added none.
        InterstitialAdLoader loader = new InterstitialAdLoader(RuntimeEnvironment.getApplication(),
                new QueryInfo(), request, registry, events);
        loader.onActivityAvailable(new Activity());
        assertEquals(AdErrors.AD_NOT_LOADED, errors.get(0).code);
    }

    // Query info requested for a banner's ad unit is stored, so the load reaches the ads SDK with it
    // and fails there with no fill instead of query-not-found.
    @Test
    public void bannerLoadAfterQueryInfoRequestFailsWithNoFill() {
        QueryInfoAdapter adapter = new QueryInfoAdapter(registry);

        adapter.requestQueryInfo(RuntimeEnvironment.getApplication(), AdFormat.BANNER, "unit");
        adapter.loadBannerAd(RuntimeEnvironment.getApplication(), request, events);
        shadowOf(Looper.getMainLooper()).idle();

        // The empty errors list rules out the query-not-found path, and the single NO_FILL failure
        // shows the load reached the SDK with the stored info.
        assertTrue(errors.isEmpty());
        assertEquals(1, loadFailures.size());
        assertEquals(LoadAdError.NO_FILL, (int) loadFailures.get(0));
    }
}
