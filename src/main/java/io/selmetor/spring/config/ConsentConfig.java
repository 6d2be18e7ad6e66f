/*
 * Exposes the GDPR consent settings: a list of subscription rules, four string lists (allow,
 * exclude, include and block), a nested Settings object holding the GDPR flags, and a conversion
 * back to a JSON object map.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.notification.Subscription;

import java.util.List;

/** Spring SDK configuration for the GDPR module. */
@AnyThread
@SuppressWarnings("WeakerAccess")
public interface ConsentConfig {
    @NonNull
    List<Subscription> getRules();

    @NonNull
    List<String> getAllowList();

    @NonNull
    List<String> getExcludeList();

    @NonNull
    List<String> getIncludeList();

    @NonNull
    List<String> getBlockList();

    @NonNull
    Settings getGdprConfig();

    @NonNull
    JsonObjectOps toConfigMap();
}
