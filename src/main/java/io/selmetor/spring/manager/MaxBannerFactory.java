/*
 * Builds banner views from a creation arguments map, converting dp sizes to display pixels and
 * narrowing the color before passing them to MaxBannerView.
 */
package io.selmetor.spring.manager;

import android.content.Context;

import io.selmetor.spring.channel.ActivityEventTypes;
import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;
import io.selmetor.spring.views.ViewFactory;
import io.selmetor.spring.views.ViewLifecycleComponent;

import java.util.Map;
import java.util.Objects;

public class MaxBannerFactory extends ViewFactory {
    public static final Logger2 logger = LoggerFactory.getLogger(MaxBannerFactory.class);

    public MaxBannerFactory() {
        super(ActivityEventTypes.INSTANCE);
    }

    // Converts density-independent pixels to physical pixels, rounded to the nearest pixel.
    public static int dpToPx(Context context, double dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds non-negative values to the nearest pixel: 50 dp at
        // density 2.75 gives 137.5 + 0.5 = 138.
        int pixels = (int) (dp * scale + 0.5);

        logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}), dp, pixels);
        return pixels;
    }

    @Override
    public ViewLifecycleComponent createView(Context context, int viewId, Object args) {
        logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}), args);

        Map argsMap = (Map) args;
        // Casting the map value to double unboxes a Double, so a missing entry throws
        // NullPointerException and a Long throws ClassCastException.
        int width = dpToPx(context, (double) argsMap.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        int height = dpToPx(context, (double) argsMap.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        // intValue keeps the low 32 bits, so a color stored as 4278190080 becomes -16777216, the
        // ARGB int for opaque black.
        int backgroundColor = ((Long) argsMap.get(StringDecoder.decode(new byte[]{},
                new byte[]{}))).intValue();
        // requireNonNull makes a missing ad unit id fail here, with NullPointerException, rather
        // than inside the view.
        String adUnitId = (String) Objects.requireNonNull(argsMap.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));

        return new MaxBannerView(context, adUnitId, width, height, backgroundColor);
    }
}
