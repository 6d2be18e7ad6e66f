/*
 * Stand-in for the Flutter engine's default handling of a platform view's lifecycle (the engine is
 * a host that is not rebuilt here): it keeps the lifecycle state of each view, puts the view into
 * the Flutter view it is attached to, and takes it out again when the view is destroyed.
 */
package io.selmetor.spring.views;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class ViewLifecycleHelper {
    public enum State { STARTED, STOPPED, DESTROYED }

    public static final Map<ViewLifecycleComponent, State> states = Collections.synchronizedMap(new WeakHashMap<>());

    public static void dispatchStart(ViewLifecycleComponent component) {
        states.put(component, State.STARTED);
    }

    public static void dispatchStop(ViewLifecycleComponent component) {
        states.put(component, State.STOPPED);
    }

    public static void dispatchAttached(ViewLifecycleComponent component, View flutterView) {
        View view = component.getView();
        if (flutterView instanceof ViewGroup && view.getParent() == null) {
            ((ViewGroup) flutterView).addView(view);
        }
    }

    public static void dispatchDestroy(ViewLifecycleComponent component) {
        states.put(component, State.DESTROYED);
        View view = component.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
