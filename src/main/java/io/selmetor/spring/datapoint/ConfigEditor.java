/*
 * Declares an editor whose methods, per the annotation, may be called from any thread; its setters
 * take keyed flags, integers, overrides, a policy, a filter and device JSON data, all nullable.
 * hasChanges and isLimitAdTracking are the only shown methods that return a value.
 */
package io.selmetor.spring.datapoint;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

import io.selmetor.spring.policy.PolicyRule;
import io.selmetor.spring.capability.CapabilityChecker;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.filter.FilterSpec;

/**
 * Editor for configuration values.
 */
@AnyThread
public interface ConfigEditor extends BaseEditor {

    void setAutoStart(@Nullable Boolean autoStart);

    boolean hasChanges();

    void setFlag(@Nullable String key, @Nullable Boolean value);

    void setIntValue(@Nullable String key, @Nullable Integer value);

    void remove(@Nullable String key);

    void setDefaultFlag(@Nullable String key, @Nullable Boolean value);

    void setPolicy(@Nullable PolicyRule policy);

    void setHandler(@Nullable CapabilityChecker handler);

    void setListener(@Nullable JsonObjectOps listener);

    void setOverrideFlag(@Nullable String key, @Nullable Boolean override);

    /**
     * Takes the same kind of key as setOverrideFlag.
     */
    void removeOverride(@Nullable String key);

    void setFilter(@Nullable FilterSpec filter);

    void setDeviceAttributes(@Nullable JsonObjectOps attributes);

    void setDeviceFlags(@Nullable JsonObjectOps flags);

    void setDeviceExtras(@Nullable JsonObjectOps extras);

    void setCustomDeviceIdentifiers(@Nullable JsonObjectOps identifiers);

    /**
     * Unlike the other setters, this one takes a primitive boolean, so null cannot be passed.
     */
    void setOptedOut(boolean optedOut);

    boolean isLimitAdTracking();
}
