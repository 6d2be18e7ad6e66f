package io.selmetor.spring.controller;

import androidx.annotation.AnyThread;

import io.selmetor.spring.push.PushEventSink;

/**
 * An object that implements both push listener and push event sink
 */
@AnyThread
public interface PushController extends PushListener, PushEventSink {
}
