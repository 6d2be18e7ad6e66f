/*
 * Stand-in for the Flutter engine's application class (the engine is a host that is not rebuilt
 * here).
 */
package io.selmetor.spring.base;

import android.app.Application;

public class BaseApplication extends Application {
}
