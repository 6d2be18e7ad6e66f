package io.selmetor.spring.ads2;

/**
 * What the mediation host asks an ad for: the request id, the placement and the ad unit.
 */
public class AdRequest2 {
    public final String requestId;
    public final String placement;
    public final String adUnitId;

    public AdRequest2(String requestId, String placement, String adUnitId) {
        this.requestId = requestId;
        this.placement = placement;
        this.adUnitId = adUnitId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPlacement() {
        return placement;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
