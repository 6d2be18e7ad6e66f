/*
 * Holds a subscription's name, sleep flag, payload strings and key strings. It is built from
 * arguments or from JSON, and toJson writes it back under the same keys "name", "sleep",
 * "payloads" and "keys", so fromJson can read its output.
 */
package io.selmetor.spring.notification;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.util.ValueConverters;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@AnyThread
public final class SubscriptionImpl implements Subscription {

    @NonNull
    public static Subscription create(@NonNull String name,
            boolean isSleeping,
            @NonNull String[] payloads,
            @NonNull String[] topics) {
        return new SubscriptionImpl(name, isSleeping, payloads, topics);
    }

    @NonNull
    public static Subscription fromJson(@NonNull JsonObjectOps jsonObject) {
        final String name = jsonObject.getString("name", "");
        final boolean isSleeping = jsonObject.optBoolean("sleep", false);
        final String[] payloads =
                ValueConverters.toStringArray(jsonObject.optJsonArray("payloads", true));
        final String[] topics =
                ValueConverters.toStringArray(jsonObject.optJsonArray("keys", true));
        return new SubscriptionImpl(name, isSleeping, payloads, topics);
    }

    /**
     * Uses an empty name and zero-length arrays rather than null, so the getters and toJson never
     * meet a null field.
     */
    public SubscriptionImpl() {
        this.name = "";
        this.sleeping = false;
        this.payloads = new String[0];
        this.keys = new String[0];
    }

    public SubscriptionImpl(@NonNull String name,
            boolean isSleeping,
            @NonNull String[] payloads,
            @NonNull String[] topics) {
        // The arrays are stored without copying, so they stay shared with the caller that passed
        // them in.
        this.name = name;
        this.sleeping = isSleeping;
        this.payloads = payloads;
        this.keys = topics;
    }

    @Override
    @NonNull
    public String getName() {
        return name;
    }

    @Override
    public boolean isSleeping() {
        return sleeping;
    }

    @Override
    @NonNull
    public List<DeeplinkType> getPayloads() {
        final List<DeeplinkType> deeplinkTypes = new ArrayList<>();
        // Parses the raw strings anew on each call. Values that DeeplinkType.parse rejects are
        // dropped, so the list can be shorter than the payloads array.
        for (String value : payloads) {
            final DeeplinkType type = DeeplinkType.parse(value);
            if (type == null) {
                // Skip values that cannot be parsed.
                continue;
            }
            deeplinkTypes.add(type);
        }
        return deeplinkTypes;
    }

    @Override
    @NonNull
    public List<String> getKeys() {
        // Returns a fresh list, so a caller adding or removing entries leaves the keys array
        // untouched.
        return new ArrayList<>(Arrays.asList(keys));
    }

    @Override
    @NonNull
    public JsonObjectOps toJson() {
        final JsonObjectOps jsonObject = JsonObjectWrapper.empty();
        jsonObject.put("name", name);
        jsonObject.put("sleep", sleeping);
        jsonObject.put("payloads", ValueConverters.fromStrings(payloads));
        jsonObject.put("keys", ValueConverters.fromStrings(keys));
        return jsonObject;
    }

    @Override
    public synchronized boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final SubscriptionImpl that = (SubscriptionImpl) o;
        // Arrays are compared element by element in order, so the same keys in a different order
        // make two subscriptions unequal.
        if (sleeping != that.sleeping) {
            return false;
        }
        if (!name.equals(that.name)) {
            return false;
        }
        if (!Arrays.equals(payloads, that.payloads)) {
            return false;
        }
        return Arrays.equals(keys, that.keys);
    }

    @Override
    public synchronized int hashCode() {
        // Rebuilds and serializes the whole JSON object on every call, so hashing costs a full
        // toJson.
        return toJson().toString().hashCode();
    }

    @NonNull public final String name;
    public final boolean sleeping;
    /**
     * The reference is final, but the contents are shared with whoever built this object.
     */
    @NonNull public final String[] payloads;
    @NonNull public final String[] keys;
}
