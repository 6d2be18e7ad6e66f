/*
 * Tests the MREC banner platform view and its factory. One test starts the main activity and sends
 * a create request through the engine's platform view registry, expecting it to fail at a cast.
 * Another checks the density-based conversion from dp to pixels, one checks how the banner
 * configures its ad view, and the last drives the banner through start, attach, stop and destroy
 * while reading the state the lifecycle helper records.
 */
package io.selmetor.spring.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;

import io.selmetor.moments.MainActivity;
import io.selmetor.spring.engine.Engine;
import io.selmetor.spring.views.ViewLifecycleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MaxBannerTest {

    // The view type and the argument keys are hidden strings (all ""), so the factory reads width,
    // height, colour and ad unit from one value: a Double passes the two size reads and fails the colour.
    @Test
    public void engineRequestForTheRegisteredBannerStopsAtTheColourRead() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        Engine.Registry registry = activity.getEngine().getPlatformViews().getRegistry();

        // The registry must already hold the banner factory under this type once the activity is
        // created.
        assertTrue(registry.factories.get("") instanceof MaxBannerFactory);
        ClassCastException e = assertThrows(ClassCastException.class,
                () -> registry.createView("", activity, 1, Collections.singletonMap("", 300.0)));
        // The message pattern pins the failure to a Double being cast to Long, the colour read.
        assertTrue(e.getMessage(), e.getMessage().matches("(?s).*Double cannot be cast to .*Long.*"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxScalesByDensityAndRoundsToNearest() {
        Context context = RuntimeEnvironment.getApplication();

        // 250.2 × 2.0 = 500.4, which rounds to 500; 250.3 × 2.0 = 500.6, which rounds to 501.
        assertEquals(500, MaxBannerFactory.dpToPx(context, 250.2));
        assertEquals(501, MaxBannerFactory.dpToPx(context, 250.3));
    }

    @Test
    public void bannerIsAnMrecAdViewThatLoadsWithItselfListening() {
        // An opaque colour, alpha 0xFF, so the background colour reads back unchanged.
        MaxBannerView banner = new MaxBannerView(RuntimeEnvironment.getApplication(), "unit", 600, 500, 0xFF112233);
        MaxAdView adView = (MaxAdView) banner.getView();

        assertEquals("unit", adView.adUnitId);
        assertSame(MaxAdFormat.MREC, adView.format);
        // The banner itself is the listener, so ad events go straight to it.
        assertSame(banner, adView.listener);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
        assertEquals(600, params.width);
        assertEquals(500, params.height);
        // The ad view is anchored to the bottom of its parent frame.
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(0xFF112233, ((ColorDrawable) adView.getBackground()).getColor());
    }

    @Test
    public void lifecycleCallsReachTheHelper() {
        Context context = RuntimeEnvironment.getApplication();
        MaxBannerView banner = new MaxBannerView(context, "unit", 600, 500, 0);
        FrameLayout flutterView = new FrameLayout(context);

        banner.onStart();
        // The helper keeps states in a static map keyed by the banner, so each lifecycle call can
        // be checked there.
        assertEquals(ViewLifecycleHelper.State.STARTED, ViewLifecycleHelper.states.get(banner));
        banner.onFlutterViewAttached(flutterView);
        assertSame(flutterView, banner.getView().getParent());
        banner.onStop();
        assertEquals(ViewLifecycleHelper.State.STOPPED, ViewLifecycleHelper.states.get(banner));
        banner.onDestroy();
        assertEquals(ViewLifecycleHelper.State.DESTROYED, ViewLifecycleHelper.states.get(banner));
        // Destroying removes the ad view from the view it was attached to.
        assertNull(banner.getView().getParent());
    }
}
