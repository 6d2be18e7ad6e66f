/*
 * Holds the push token settings: the resend ID sent with token update requests and whether token
 * updates are enabled. fromConfigMap reads resend_id and updates_enabled with the class defaults.
 * toConfigMap writes both keys back unconditionally, because neither field is nullable.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

@AnyThread
@SuppressWarnings({"WeakerAccess", "CanBeFinal", "FieldCanBeLocal"})
public final class PushConfigImpl implements PushConfig {

    // The resend ID default is an empty string, not null, so the field has a non-null value to
    // fall back on when resend_id is absent.
    private static final String DEFAULT_RESEND_ID = "";
    private static final boolean DEFAULT_ENABLED = true;

    public final @NonNull
    String resendId;
    public final boolean updatesEnabled;

    public static @NonNull
    PushConfig createDefault() {
        return new PushConfigImpl();
    }

    public static @NonNull
    PushConfig fromConfigMap(final @NonNull JsonObjectOps configMap) {
        final String resendId = configMap.getString("resend_id", DEFAULT_RESEND_ID);
        final boolean updatesEnabled = configMap.optBoolean("updates_enabled", DEFAULT_ENABLED);
        return new PushConfigImpl(resendId, updatesEnabled);
    }

    // Delegates to the two-argument constructor, so the defaults are defined only in the constants
    // above.
    public PushConfigImpl() {
        this(DEFAULT_RESEND_ID, DEFAULT_ENABLED);
    }

    public PushConfigImpl(final @NonNull String resendId,
                          final boolean updatesEnabled) {
        this.resendId = resendId;
        this.updatesEnabled = updatesEnabled;
    }

    @Override
    public @NonNull
    String getResendId() {
        return resendId;
    }

    @Override
    public boolean isUpdatesEnabled() {
        return updatesEnabled;
    }

    @Override
    @NonNull
    public JsonObjectOps toConfigMap() {
        final JsonObjectOps configMap = JsonObjectWrapper.empty();
        configMap.put("resend_id", resendId);
        configMap.put("updates_enabled", updatesEnabled);
        return configMap;
    }
}
