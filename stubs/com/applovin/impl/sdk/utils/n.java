/*
 * Stand-in for an AppLovin SDK utility interface (com.applovin.impl.sdk.utils.n): the service
 * whose integer the Java 8 default-method test reads.
 */
package com.applovin.impl.sdk.utils;

public interface n {
    int a();
}
