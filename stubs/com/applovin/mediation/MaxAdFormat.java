/*
 * Stand-in for AppLovin MAX's ad formats (the ad network is a service that is not rebuilt here).
 */
package com.applovin.mediation;

public enum MaxAdFormat {
    MREC
}
