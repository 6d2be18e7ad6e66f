/*
 * Stand-in for the Flutter engine's method-channel types (the engine is a host that is not rebuilt
 * here): the reply that a method call is answered through.
 */
package io.selmetor.spring.channel;

public interface ActivityChannel {
    interface ActivityEventExtra {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }
}
