/*
 * Contract for the consent settings: whether the feature is enabled, whether it is allowed, and
 * its JSON form.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/**
 * The intelligent consent (GDPR) settings.
 */
@AnyThread
public interface Settings {
    boolean isEnabled();

    boolean isAllowed();

    @NonNull
    JsonObjectOps toJson();
}
