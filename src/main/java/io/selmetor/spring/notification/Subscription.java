package io.selmetor.spring.notification;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.json2.JsonObjectOps;

import java.util.List;

/** A named subscription to a set of keys. */
@AnyThread
public interface Subscription {

    /** @return Name of the subscription */
    @NonNull
    String getName();

    /** @return Keys that should be subscribed. */
    @NonNull
    List<String> getKeys();

    /** @return true if the subscription has the sleep flag set. */
    boolean isSleeping();

    /** @return Payloads of the subscription. */
    @NonNull
    List<DeeplinkType> getPayloads();

    /** @return Subscription serialized as JSON. */
    @NonNull
    JsonObjectOps toJson();
}
