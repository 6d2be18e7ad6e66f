/*
 * Stand-in for AppLovin MAX's ad error (the ad network is a service that is not rebuilt here).
 */
package com.applovin.mediation;

public class MaxError {
    public final String message;

    public MaxError(String message) {
        this.message = message;
    }
}
