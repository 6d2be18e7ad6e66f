/*
 * Stand-in for AppLovin MAX's loaded ad (the ad network is a service that is not rebuilt here).
 * The stand-in serves no ad, so no instance of it is ever made.
 */
package com.applovin.mediation;

public interface MaxAd {
}
