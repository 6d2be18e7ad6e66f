/*
 * Holds the two GDPR flags, gdpr_enabled and gdpr_applies, as an implementation of Settings, the
 * type that ConsentConfig returns for its GDPR settings. Both flags default to false, whether the
 * object is built with the no-argument constructor or parsed from a config map that lacks the
 * keys. toJson writes both keys back under the same names that fromConfigMap reads.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

@AnyThread
@SuppressWarnings({"WeakerAccess", "CanBeFinal", "FieldCanBeLocal"})
public final class GdprConfigImpl implements Settings {

    private static final boolean DEFAULT_ENABLED = false;
    private static final boolean DEFAULT_APPLIES = false;

    public final boolean gdprEnabled;
    public final boolean gdprApplies;


    public static @NonNull
    Settings createDefault() {
        return new GdprConfigImpl();
    }

    public static @NonNull
    Settings fromConfigMap(final @NonNull JsonObjectOps config){
        final boolean gdprEnabled = config.optBoolean("gdpr_enabled", DEFAULT_ENABLED);
        final boolean gdprApplies = config.optBoolean("gdpr_applies", DEFAULT_APPLIES);
        return new GdprConfigImpl(gdprEnabled, gdprApplies);
    }

    public GdprConfigImpl(final boolean gdprEnabled, final boolean gdprApplies) {
        this.gdprEnabled = gdprEnabled;
        this.gdprApplies = gdprApplies;
    }

    // Assigns the defaults directly instead of delegating to the two-argument constructor, so both
    // paths must stay in sync with DEFAULT_ENABLED and DEFAULT_APPLIES.
    public GdprConfigImpl() {
        gdprEnabled = DEFAULT_ENABLED;
        gdprApplies = DEFAULT_APPLIES;
    }

    @Override
    public boolean isEnabled() {
        return gdprApplies;
    }

    @Override
    public boolean isAllowed() {
        return gdprEnabled;
    }

    @Override
    public @NonNull JsonObjectOps toJson() {
        final JsonObjectOps config = JsonObjectWrapper.empty();
        config.put("gdpr_enabled", gdprEnabled);
        config.put("gdpr_applies", gdprApplies);
        return config;
    }
}
