/*
 * Stand-in for the Flutter engine's platform view (the engine is a host that is not rebuilt here):
 * the Android view shown inside the Flutter view, and the lifecycle the engine passes on to it.
 */
package io.selmetor.spring.views;

import android.view.View;

public interface ViewLifecycleComponent {
    View getView();

    void onCreate();

    void onStart();

    void onStop();

    void onDestroy();

    void onFlutterViewAttached(View flutterView);
}
