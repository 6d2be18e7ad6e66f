/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, served only on
 * Google's Maven); no ad network is reachable here, so no ad ever fills:
 * the signals an ad unit is queried with.
 */
package com.google.android.gms.ads.query;

public class QueryInfo {
}
