/*
 * Stand-in for the Flutter tool's generated plugin registrant: no Dart plugins are built here, so
 * there is nothing to register.
 */
package io.flutter.plugins;

import io.selmetor.spring.engine.Engine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(Engine engine) {
    }
}
