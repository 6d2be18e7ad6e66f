/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, served only on
 * Google's Maven); no ad network is reachable here, so no ad ever fills:
 * told the query info generated for a request, or why none was.
 */
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String errorMessage) {
    }
}
