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

    /** The data point keys left out of every request. */
    @NonNull
    List<String> getIncludedPackages();

    /** The identity link keys left out of install requests. */
    @NonNull
    List<String> getBlockedHosts();

    /**
     * Returns the GDPR flags. In GdprConfigImpl, isEnabled reports gdpr_applies and isAllowed
     * reports gdpr_enabled.
     */
    @NonNull
    Settings getGdprConfig();

    @NonNull
    JsonObjectOps toConfigMap();
}
