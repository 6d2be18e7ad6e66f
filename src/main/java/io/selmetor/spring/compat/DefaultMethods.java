package io.selmetor.spring.compat;

import com.applovin.impl.sdk.utils.n;

// Builds the message of the Java 8 default method feature test; the message is not used.
public final class DefaultMethods {

    /**
     * simpleService.a() is still invoked, so its side effects happen.
     */
    public static void logDummyInteger(n simpleService) {
        String message = "Java 8 Default method feature test getDummyInteger(): " + simpleService.a();
    }
}
