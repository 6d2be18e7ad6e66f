package io.selmetor.spring.core;

import androidx.annotation.AnyThread;

import io.selmetor.spring.callbacks.TrackerCallback;
import io.selmetor.spring.components.ComponentListener;
import io.selmetor.spring.controller.PushController;
import io.selmetor.spring.features.FeatureListener;
import io.selmetor.spring.requests.RequestListener;

/**
 * CompositeTrackerListener combines several listener interfaces into one.
 */
@AnyThread
public interface CompositeTrackerListener extends TrackerCallback, RequestListener, ComponentListener, FeatureListener, PushController {
}
