/*
 * Holds the tracking endpoint configuration: twelve URIs plus a JSON object keyed by event name.
 * fromConfigMap reads each endpoint as a string under its own key and passes it to
 * ValueConverters.asUriOrDefault along with that endpoint's default; it reads event_by_name with
 * the copy flag set. toConfigMap writes every URI back as a string under the same keys. Each
 * getter returns its stored value directly, except the session start and end getters, which fall
 * back to the shared session URI.
 */
package io.selmetor.spring.config;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.util.ValueConverters;

@AnyThread
@SuppressWarnings({"WeakerAccess", "CanBeFinal", "FieldCanBeLocal"})
public final class UrlConfigImpl implements UrlConfig {

    // Every endpoint default is Uri.EMPTY, so a default instance carries no configured endpoint.
    // The session begin and end defaults equal the plain session default, so with no session keys
    // configured, all three session values are the same.
    private static final Uri DEFAULT_INIT = Uri.EMPTY;
    private static final Uri DEFAULT_INSTALL = Uri.EMPTY;
    private static final Uri DEFAULT_ATTRIBUTION = Uri.EMPTY;
    private static final Uri DEFAULT_UPDATE = Uri.EMPTY;
    private static final Uri DEFAULT_IDENTITY_LINK = Uri.EMPTY;
    private static final Uri DEFAULT_SMARTLINK = Uri.EMPTY;
    private static final Uri DEFAULT_PUSH_TOKEN_ADD = Uri.EMPTY;
    private static final Uri DEFAULT_PUSH_TOKEN_REMOVE = Uri.EMPTY;
    private static final Uri DEFAULT_SESSION = Uri.EMPTY;
    private static final Uri DEFAULT_SESSION_BEGIN = Uri.EMPTY;
    private static final Uri DEFAULT_SESSION_END = Uri.EMPTY;
    private static final Uri DEFAULT_EVENT = Uri.EMPTY;

    public final @NonNull
    Uri initUrl;
    public final @NonNull
    Uri installUrl;
    public final @NonNull
    Uri attributionUrl;
    public final @NonNull
    Uri updateUrl;
    public final @NonNull
    Uri identityLinkUrl;
    public final @NonNull
    Uri smartlinkUrl;
    public final @NonNull
    Uri pushTokenAddUrl;
    public final @NonNull
    Uri pushTokenRemoveUrl;
    // sessionUrl has no getter of its own; it serves as the fallback for getSessionStartUrl and
    // getSessionEndUrl.
    public final @NonNull
    Uri sessionUrl;
    public final @NonNull
    Uri sessionBeginUrl;
    public final @NonNull
    Uri sessionEndUrl;
    public final @NonNull
    Uri eventUrl;
    // Holds per-event configuration keyed by event name. It is written back as a nested object
    // rather than a string, and is empty in the default instance.
    public final @NonNull
    JsonObjectOps eventByName;

    public static @NonNull
    UrlConfig createDefault() {
        return new UrlConfigImpl();
    }

    public static @NonNull
    UrlConfig fromConfigMap(final @NonNull JsonObjectOps configMap) {
        // Each key is read as a string with an empty default and passed to asUriOrDefault with the
        // field's own default, so a missing key and an empty value take the same path.
        final Uri initUrl = ValueConverters.asUriOrDefault(configMap.getString("init", ""), DEFAULT_INIT);
        final Uri installUrl = ValueConverters.asUriOrDefault(configMap.getString("install", ""), DEFAULT_INSTALL);
        // The JSON key get_attribution differs from the field name attributionUrl. toConfigMap
        // writes the same key, so the two must change together.
        final Uri attributionUrl = ValueConverters.asUriOrDefault(configMap.getString("get_attribution", ""), DEFAULT_ATTRIBUTION);
        final Uri updateUrl = ValueConverters.asUriOrDefault(configMap.getString("update", ""), DEFAULT_UPDATE);
        // identityLink is the only camelCase key; keep it spelled the same in fromConfigMap and
        // toConfigMap.
        final Uri identityLinkUrl = ValueConverters.asUriOrDefault(configMap.getString("identityLink", ""), DEFAULT_IDENTITY_LINK);
        final Uri smartlinkUrl = ValueConverters.asUriOrDefault(configMap.getString("smartlink", ""), DEFAULT_SMARTLINK);
        final Uri pushTokenAddUrl = ValueConverters.asUriOrDefault(configMap.getString("push_token_add", ""), DEFAULT_PUSH_TOKEN_ADD);
        final Uri pushTokenRemoveUrl = ValueConverters.asUriOrDefault(configMap.getString("push_token_remove", ""), DEFAULT_PUSH_TOKEN_REMOVE);
        final Uri sessionUrl = ValueConverters.asUriOrDefault(configMap.getString("session", ""), DEFAULT_SESSION);
        final Uri sessionBeginUrl = ValueConverters.asUriOrDefault(configMap.getString("session_begin", ""), DEFAULT_SESSION_BEGIN);
        final Uri sessionEndUrl = ValueConverters.asUriOrDefault(configMap.getString("session_end", ""), DEFAULT_SESSION_END);
        final Uri eventUrl = ValueConverters.asUriOrDefault(configMap.getString("event", ""), DEFAULT_EVENT);
        // Reads with copy set to true, unlike DeeplinkConfigImpl, which passes false for its
        // nested object.
        final JsonObjectOps eventByName = configMap.optJsonObject("event_by_name", /*copy=*/true);
        return new UrlConfigImpl(initUrl,
                installUrl,
                attributionUrl,
                updateUrl,
                identityLinkUrl,
                smartlinkUrl,
                pushTokenAddUrl,
                pushTokenRemoveUrl,
                sessionUrl,
                sessionBeginUrl,
                sessionEndUrl,
                eventUrl,
                eventByName);
    }

    // Builds an instance from the constants and JsonObjectWrapper.empty() for eventByName, so
    // every field is non-null.
    public UrlConfigImpl() {
        this(DEFAULT_INIT,
                DEFAULT_INSTALL,
                DEFAULT_ATTRIBUTION,
                DEFAULT_UPDATE,
                DEFAULT_IDENTITY_LINK,
                DEFAULT_SMARTLINK,
                DEFAULT_PUSH_TOKEN_ADD,
                DEFAULT_PUSH_TOKEN_REMOVE,
                DEFAULT_SESSION,
                DEFAULT_SESSION_BEGIN,
                DEFAULT_SESSION_END,
                DEFAULT_EVENT,
                JsonObjectWrapper.empty());
    }

    // Parameter order must match the argument order used by fromConfigMap and the no-argument
    // constructor. All thirteen arguments are positional and twelve share the Uri type, so
    // swapping two of them still compiles.
    public UrlConfigImpl(@NonNull final Uri initUrl,
                         @NonNull final Uri installUrl,
                         @NonNull final Uri attributionUrl,
                         @NonNull final Uri updateUrl,
                         @NonNull final Uri identityLinkUrl,
                         @NonNull final Uri smartlinkUrl,
                         @NonNull final Uri pushTokenAddUrl,
                         @NonNull final Uri pushTokenRemoveUrl,
                         @NonNull final Uri sessionUrl,
                         @NonNull final Uri sessionBeginUrl,
                         @NonNull final Uri sessionEndUrl,
                         @NonNull final Uri eventUrl,
                         @NonNull final JsonObjectOps eventByName) {
        this.initUrl = initUrl;
        this.installUrl = installUrl;
        this.attributionUrl = attributionUrl;
        this.updateUrl = updateUrl;
        this.identityLinkUrl = identityLinkUrl;
        this.smartlinkUrl = smartlinkUrl;
        this.pushTokenAddUrl = pushTokenAddUrl;
        this.pushTokenRemoveUrl = pushTokenRemoveUrl;
        this.sessionUrl = sessionUrl;
        this.sessionBeginUrl = sessionBeginUrl;
        this.sessionEndUrl = sessionEndUrl;
        this.eventUrl = eventUrl;
        this.eventByName = eventByName;
    }

    @Override
    public @NonNull
    Uri getInitUrl() {
        return initUrl;
    }

    @Override
    public @NonNull
    Uri getInstallUrl() {
        return installUrl;
    }

    @Override
    public @NonNull
    Uri getAttributionUrl() {
        return attributionUrl;
    }

    @Override
    public @NonNull
    Uri getUpdateUrl() {
        return updateUrl;
    }

    @Override
    public @NonNull
    Uri getIdentityLinkUrl() {
        return identityLinkUrl;
    }

    @Override
    public @NonNull
    Uri getSmartlinkUrl() {
        return smartlinkUrl;
    }

    @Override
    public @NonNull
    Uri getPushTokenAddUrl() {
        return pushTokenAddUrl;
    }

    @Override
    public @NonNull
    Uri getPushTokenRemoveUrl() {
        return pushTokenRemoveUrl;
    }

    /** Session start path, falling back to the session path when empty. */
    @Override
    public @NonNull
    Uri getSessionStartUrl() {
        // Example: a configured session_begin that isNonEmptyUri accepts is returned as is;
        // otherwise the general session URI is returned, which may itself be Uri.EMPTY.
        return ValueConverters.isNonEmptyUri(sessionBeginUrl) ? sessionBeginUrl : sessionUrl;
    }

    /** Session end path, falling back to the session path when empty. */
    @Override
    public @NonNull
    Uri getSessionEndUrl() {
        // Follows the same rule as getSessionStartUrl, applied to session_end. Neither getter
        // changes the stored fields.
        return ValueConverters.isNonEmptyUri(sessionEndUrl) ? sessionEndUrl : sessionUrl;
    }

    @Override
    public @NonNull
    Uri getEventUrl() {
        return eventUrl;
    }

    @Override
    public @NonNull
    JsonObjectOps getEventByNameConfig() {
        return eventByName;
    }

    @Override
    public @NonNull
    JsonObjectOps toConfigMap() {
        final JsonObjectOps configMap = JsonObjectWrapper.empty();
        // Each URI is written back in its toString form, the same string shape that fromConfigMap
        // reads, while event_by_name is written back as a nested object.
        configMap.put("init", initUrl.toString());
        configMap.put("install", installUrl.toString());
        configMap.put("get_attribution", attributionUrl.toString());
        configMap.put("update", updateUrl.toString());
        configMap.put("identityLink", identityLinkUrl.toString());
        configMap.put("smartlink", smartlinkUrl.toString());
        configMap.put("push_token_add", pushTokenAddUrl.toString());
        configMap.put("push_token_remove", pushTokenRemoveUrl.toString());
        // The raw session, session_begin and session_end values are written, not the resolved
        // fallbacks, so an empty session_begin stays empty in the output.
        configMap.put("session", sessionUrl.toString());
        configMap.put("session_begin", sessionBeginUrl.toString());
        configMap.put("session_end", sessionEndUrl.toString());
        configMap.put("event", eventUrl.toString());
        configMap.put("event_by_name", eventByName);
        return configMap;
    }
}
