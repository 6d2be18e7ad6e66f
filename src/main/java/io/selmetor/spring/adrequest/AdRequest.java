package io.selmetor.spring.adrequest;

import io.selmetor.spring.ads2.AdRequest2;

/**
 * The mediation host's ad request: the same as {@link AdRequest2}.
 */
public class AdRequest extends AdRequest2 {
    public AdRequest(String requestId, String placement, String adUnitId) {
        super(requestId, placement, adUnitId);
    }
}
