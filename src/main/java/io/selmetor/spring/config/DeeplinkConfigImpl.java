/*
 * Holds deep link settings in final fields that are parsed from a JSON config map and written back
 * to one. fromConfigMap reads a match flag, an optional detail string and an optional nested
 * deeplink object. toConfigMap emits the same keys but leaves out detail and deeplink when they
 * are null, so a round trip keeps them absent.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

@AnyThread
@SuppressWarnings({"WeakerAccess", "CanBeFinal", "FieldCanBeLocal"})
public final class DeeplinkConfigImpl implements DeeplinkConfig {

    public final boolean match;
    public final @Nullable
    String detail;
    public final @Nullable
    JsonObjectOps deeplink;

    public static @NonNull
    DeeplinkConfig fromConfigMap(final @NonNull JsonObjectOps configMap) {
        // Unlike the other two fields, match always has a value, false by default, so toConfigMap
        // writes it unconditionally.
        final boolean match = configMap.optBoolean("match", /*defaultValue*/false);
        final String detail = configMap.getString("detail", /*defaultValue=*/null);
        final JsonObjectOps deeplink = configMap.optJsonObject("deeplink", /*copy=*/false);
        return new DeeplinkConfigImpl(match, detail, deeplink);
    }

    public DeeplinkConfigImpl(final boolean match,
                              @Nullable final String detail,
                              @Nullable final JsonObjectOps deeplink) {
        this.match = match;
        this.detail = detail;
        this.deeplink = deeplink;
    }

    @Override
    public boolean isMatch() {
        return match;
    }

    @Override
    public @Nullable
    JsonObjectOps getDeeplinkConfig() {
        return deeplink;
    }

    @Override
    public @NonNull
    JsonObjectOps toConfigMap() {
        final JsonObjectOps configMap = JsonObjectWrapper.empty();
        configMap.put("match", match);
        // Null fields are skipped rather than written as JSON null, which mirrors the nullable
        // reads in fromConfigMap.
        if (detail != null) {
            configMap.put("detail", detail);
        }
        if (deeplink != null) {
            configMap.put("deeplink", deeplink);
        }
        return configMap;
    }
}
