package io.selmetor.spring.adevents;

import io.selmetor.spring.ads2.AdRequest2;

/**
 * The errors of {@link io.selmetor.spring.adsupport.AdErrors}, under the names the admob loaders
 * use.
 */
public final class AdErrors {
    public static io.selmetor.spring.adsupport.AdErrors notLoaded(AdRequest2 request) {
        return io.selmetor.spring.adsupport.AdErrors.adNotLoadedError(request);
    }
}
