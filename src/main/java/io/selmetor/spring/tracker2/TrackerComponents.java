/*
 * Declares the controller that hands out the tracker's shared parts: six persisted queues plus the
 * install, retry, tracker state, timing, attribution and consent stores. Every getter may throw
 * ControllerException. TrackerComponentsImpl calls waitUntilReady with a 5000 ms limit before each
 * one returns.
 */
package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.controller.Controller;
import io.selmetor.spring.controller.ControllerException;
import io.selmetor.spring.queue.Queue2;

@AnyThread
public interface TrackerComponents
        extends Controller
{
    /**
     * Once initialized, this returns the same queue instance on every call.
     */
    @NonNull
    Queue2 getEventsQueue()
            throws ControllerException;

    @NonNull
    Timing getTiming()
            throws ControllerException;

    @NonNull
    ConsentStore getConsent()
            throws ControllerException;

    @NonNull
    Queue2 getIdentityLinkQueue()
            throws ControllerException;

    @NonNull
    Queue2 getUpdatesQueue()
            throws ControllerException;

    @NonNull
    Install getInstall()
            throws ControllerException;

    @NonNull
    Queue2 getSessionQueue()
            throws ControllerException;

    @NonNull
    RetryState getRetryState()
            throws ControllerException;

    @NonNull
    Queue2 getClicksQueue()
            throws ControllerException;

    @NonNull
    Queue2 getTokenQueue()
            throws ControllerException;

    @NonNull
    Attribution getAttribution()
            throws ControllerException;

    @NonNull
    TrackerState getTrackerState()
            throws ControllerException;
}
