/*
 * Wraps a MAX ad view in the platform view lifecycle. The constructor sizes, places and colors the
 * view, sets this object as its listener and starts loading at once. Lifecycle calls go to
 * ViewLifecycleHelper, and every ad event callback does nothing.
 */
package io.selmetor.spring.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;
import io.selmetor.spring.views.ViewLifecycleComponent;
import io.selmetor.spring.views.ViewLifecycleHelper;

public class MaxBannerView implements MaxAdViewAdListener, ViewLifecycleComponent {
    public static final Logger2 logger = LoggerFactory.getLogger(MaxBannerView.class);

    /**
     * Created once in the constructor; getView returns this same instance on every call.
     */
    public final MaxAdView adView;

    public MaxBannerView(Context context, String adUnitId, int width, int height, int backgroundColor) {
        // The MREC format is fixed here, whatever width and height the caller passes.
        adView = new MaxAdView(adUnitId, MaxAdFormat.MREC, context);
        // Set before loadAd, so the listener is already in place when loading begins.
        adView.setListener(this);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // Bottom gravity takes effect when the parent is a FrameLayout, which these layout params
        // target.
        layoutParams.gravity = Gravity.BOTTOM;
        adView.setLayoutParams(layoutParams);
        adView.setBackgroundColor(backgroundColor);

        adView.loadAd();
    }

    @Override
    public View getView() {
        return adView;
    }

    /**
     * Nothing to do on create, since all setup happens in the constructor.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        ViewLifecycleHelper.dispatchStart(this);
    }

    @Override
    public void onStop() {
        ViewLifecycleHelper.dispatchStop(this);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {}
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {}
    @Override
    public void onAdDisplayed(MaxAd ad) {}
    @Override
    public void onAdHidden(MaxAd ad) {}

    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

    @Override
    public void onAdExpanded(MaxAd ad) {}

    @Override
    public void onAdCollapsed(MaxAd ad) {}

    @Override
    public void onFlutterViewAttached(View flutterView) {
        ViewLifecycleHelper.dispatchAttached(this, flutterView);
    }

    @Override
    public void onDestroy() {
        ViewLifecycleHelper.dispatchDestroy(this);
    }
}
