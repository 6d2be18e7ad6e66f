/*
 * Stand-in for the Flutter engine's platform-view factory (the engine is a host that is not rebuilt
 * here): the engine hands it a view request with the arguments decoded by its codec.
 */
package io.selmetor.spring.views;

import android.content.Context;

import io.selmetor.spring.channel.ActivityEventTypes;

public abstract class ViewFactory {
    public final ActivityEventTypes codec;

    public ViewFactory(ActivityEventTypes codec) {
        this.codec = codec;
    }

    public abstract ViewLifecycleComponent createView(Context context, int viewId, Object args);
}
