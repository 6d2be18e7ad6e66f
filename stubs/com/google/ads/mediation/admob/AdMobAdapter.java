/*
 * Stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK (served only on Google's
 * Maven): the adapter whose class keys the AdMob network extras of a request.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
