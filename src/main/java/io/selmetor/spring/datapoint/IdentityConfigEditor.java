/*
 * Keeps three boolean maps per flag key: set values, defaults and overrides. After every flag
 * change it mirrors the resolved flag (override, else set value, else default) into the data point
 * values under the same key, so retrieveDataPoints sends the resolved value. Other setters store
 * host values such as capability, advertising info or device attributes straight into the values.
 * Every mutator except setPolicy sets changed when given a usable key, and the overriding
 * retrieveDataPoints clears it after writing.
 */
package io.selmetor.spring.datapoint;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.capability.CapabilityChecker;
import io.selmetor.spring.filter.FilterSpec;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.policy.PolicyRule;

/**
 * The identity flags and values set by the host. A flag's value is its override if one is set,
 * else its set value, else its default. hasChanges reports a change since the last retrieval.
 */
@AnyThread
public final class IdentityConfigEditor extends DataPointValues implements ConfigEditor {
    /**
     * Values from setFlag; second in getFlag's order, after overrides.
     */
    @NonNull
    public final JsonObjectOps flags = JsonObjectWrapper.empty();
    /**
     * Used only when the key has neither an override nor a set value.
     */
    @NonNull
    public final JsonObjectOps defaults = JsonObjectWrapper.empty();
    /**
     * Highest priority in getFlag; deleting from here lets the set value or default show again.
     */
    @NonNull
    public final JsonObjectOps overrides = JsonObjectWrapper.empty();
    @Nullable
    public PolicyRule policy = null;
    @Nullable
    public CapabilityChecker handler = null;
    @Nullable
    public FilterSpec filter = null;
    /**
     * Set by mutators, cleared at the end of retrieveDataPoints; hasChanges returns it.
     */
    public boolean changed = false;

    @Override
    public synchronized void setAutoStart(@Nullable Boolean autoStart) {
        setValue("auto_start", autoStart);
        changed = true;
    }

    @Override
    public synchronized boolean hasChanges() {
        return changed;
    }

    @Override
    public synchronized void setFlag(@Nullable String key, @Nullable Boolean value) {
        putOrRemove(flags, key, value);
    }

    @Override
    public synchronized void setIntValue(@Nullable String key, @Nullable Integer value) {
        // A null key is ignored and leaves changed untouched; a null value removes the key from
        // the values through setValue.
        if (key != null) {
            setValue(key, value);
            changed = true;
        }
    }

    @Override
    public synchronized void remove(@Nullable String key) {
        if (key != null) {
            // Drops only the set value. The key's override or default, if any, still resolves:
            // with default true and set value false, remove leaves true in the values.
            flags.remove(key);
            setValue(key, getFlag(key));
            changed = true;
        }
    }

    @Override
    public synchronized void setDefaultFlag(@Nullable String key, @Nullable Boolean value) {
        putOrRemove(defaults, key, value);
    }

    @Override
    public synchronized void setPolicy(@Nullable PolicyRule policy) {
        this.policy = policy;
    }

    @Override
    public synchronized void setHandler(@Nullable CapabilityChecker handler) {
        this.handler = handler;
        // A null handler removes the capability key; otherwise the handler's options are stored
        // under it.
        setValue("capability", handler == null ? null : handler.getOptions());
        changed = true;
    }

    @Override
    public synchronized void setListener(@Nullable JsonObjectOps listener) {
        setEnvelopeValue("identity_link", listener);
        changed = true;
    }

    @Override
    public synchronized void setOverrideFlag(@Nullable String key, @Nullable Boolean override) {
        putOrRemove(overrides, key, override);
    }

    @Override
    public synchronized void removeOverride(@Nullable String key) {
        // Same as setOverrideFlag with null: the override is deleted and the flag is resolved
        // again.
        putOrRemove(overrides, key, null);
    }

    @Override
    public synchronized void setFilter(@Nullable FilterSpec filter) {
        this.filter = filter;
        // A null filter removes advertising_info; otherwise its JSON form is stored.
        setValue("advertising_info", filter == null ? null : filter.toJson());
        changed = true;
    }

    /** @return the flag's override, else its value, else its default; null when none is set. */
    @Nullable
    public synchronized Boolean getFlag(@NonNull String key) {
        // Example: override false, set value true, default true gives false; with no override and
        // no set value, default true gives true.
        Boolean value = overrides.optBoolean(key, null);
        if (value == null) {
            value = flags.optBoolean(key, null);
        }
        return value != null ? value : defaults.optBoolean(key, null);
    }

    /**
     * Every caller in this class is synchronized, so the map update and the mirroring into the
     * values happen under one lock.
     */
    public void putOrRemove(@NonNull JsonObjectOps target, @Nullable String key, @Nullable Boolean value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            target.remove(key);
        } else {
            target.put(key, value.booleanValue());
        }
        changed = true;
        // Resolves again rather than storing value, since an override may win: setting a flag
        // false while its override is true stores true.
        final Boolean flag = getFlag(key);
        setValue(key, flag);
    }

    @Override
    public synchronized void retrieveDataPoints(@NonNull android.content.Context context,
                                                @NonNull io.selmetor.spring.queue.ItemInfo item,
                                                boolean isAdvertisingIdCollectionEnabledKeyIncluded,
                                                boolean trackingEnabled, @NonNull java.util.List<String> hiddenKeys,
                                                @NonNull java.util.List<String> blockedKeys,
                                                @NonNull java.util.List<String> sessionKeys,
                                                @NonNull java.util.List<String> installKeys,
                                                @NonNull JsonObjectOps dataPoints,
                                                @NonNull JsonObjectOps messagedDataPoints) {
        // The superclass filters and writes; changed is cleared only after it returns, so a
        // retrieval that throws leaves changed set.
        super.retrieveDataPoints(context, item, isAdvertisingIdCollectionEnabledKeyIncluded, trackingEnabled,
                hiddenKeys, blockedKeys, sessionKeys, installKeys, dataPoints, messagedDataPoints);
        changed = false;
    }

    @Override
    public synchronized void setDeviceAttributes(@Nullable JsonObjectOps attributes) {
        setValue("device_attributes", attributes);
        changed = true;
    }

    @Override
    public synchronized void setDeviceFlags(@Nullable JsonObjectOps flags) {
        setValue("device_flags", flags);
        changed = true;
    }

    @Override
    public synchronized void setDeviceExtras(@Nullable JsonObjectOps extras) {
        setValue("device_extras", extras);
        changed = true;
    }

    @Override
    public synchronized void setCustomDeviceIdentifiers(@Nullable JsonObjectOps identifiers) {
        setValue("custom_device_ids", identifiers);
        changed = true;
    }

    @Override
    public synchronized void setOptedOut(boolean optedOut) {
        // Stored under app_limit_tracking, apart from the device_limit_tracking flag that
        // isLimitAdTracking reads.
        setValue("app_limit_tracking", optedOut);
        changed = true;
    }

    /** @return the device's limit-ad-tracking flag as set, defaulted or overridden; false when unset. */
    @Override
    public synchronized boolean isLimitAdTracking() {
        return Boolean.TRUE.equals(getFlag("device_limit_tracking"));
    }
}
