package io.selmetor.spring.config;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/** SDK configuration for tracking endpoints. */
@AnyThread
@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public interface UrlConfig {
    /** Init tracking URL, empty by default. */
    @NonNull
    Uri getInitUrl();

    /** Install tracking URL, empty by default. */
    @NonNull
    Uri getInstallUrl();

    /** Attribution URL, empty by default. */
    @NonNull
    Uri getAttributionUrl();

    /** Update URL, empty by default. */
    @NonNull
    Uri getUpdateUrl();

    /** Identity link URL, empty by default. */
    @NonNull
    Uri getIdentityLinkUrl();

    /** Smartlink URL, empty by default. */
    @NonNull
    Uri getSmartlinkUrl();

    /** Push token registration URL, empty by default. */
    @NonNull
    Uri getPushTokenAddUrl();

    /** Push token unregistration URL, empty by default. */
    @NonNull
    Uri getPushTokenRemoveUrl();

    /** Session tracking start path. */
    @NonNull
    Uri getSessionStartUrl();

    /** Session tracking end path. */
    @NonNull
    Uri getSessionEndUrl();

    // Generic event tracking URL, empty by default.
    @NonNull
    Uri getEventUrl();

    // Per-event settings keyed by event name; an empty object by default.
    @NonNull
    JsonObjectOps getEventByNameConfig();

    // Converts the endpoints to a JSON object map under the same keys UrlConfigImpl reads them
    // from.
    @NonNull
    JsonObjectOps toConfigMap();
}
