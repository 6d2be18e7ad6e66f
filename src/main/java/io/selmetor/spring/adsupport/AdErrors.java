package io.selmetor.spring.adsupport;

import io.selmetor.spring.ads2.AdRequest2;

/**
 * An error of an ad request: what went wrong and for which request.
 */
public final class AdErrors {
    public static final int QUERY_NOT_FOUND = 1;
    public static final int AD_NOT_LOADED = 2;

    public final int code;
    public final AdRequest2 request;

    public AdErrors(int code, AdRequest2 request) {
        this.code = code;
        this.request = request;
    }

    /** No query info was stored for the request's ad unit. */
    public static AdErrors queryNotFoundError(AdRequest2 request) {
        return new AdErrors(QUERY_NOT_FOUND, request);
    }

    /** The ad was to be shown before it had loaded. */
    public static AdErrors adNotLoadedError(AdRequest2 request) {
        return new AdErrors(AD_NOT_LOADED, request);
    }
}
