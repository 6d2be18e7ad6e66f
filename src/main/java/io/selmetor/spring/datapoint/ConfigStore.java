package io.selmetor.spring.datapoint;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.queue.DeeplinkType;

import java.util.List;

/**
 * Configuration store for Spring settings.
 *
 * @see BaseSettings
 * @see ConfigEditor
 */
@AnyThread
public interface ConfigStore extends BaseSettings {

    /**
     * Gets an editor for configuration changes.
     *
     * @return the settings editor, never {@code null}
     */
    @NonNull
    ConfigEditor getEditor();

    /**
     * Like every member here, may be called from any thread, since the interface is marked
     * AnyThread.
     */
    void setEnabled(boolean enabled);

    /**
     * The host list must be non-null, but nothing in the signature forbids an empty list.
     */
    void setBlockedHosts(@NonNull List<String> hosts);

    void setTrustedHosts(@NonNull List<String> hosts);

    void setHiddenKeys(@NonNull List<String> schemes);

    void setExcludedRules(@NonNull List<DeeplinkType> excludes);

    void setExcludedPackages(@NonNull List<String> packages);

    void setIncludedRules(@NonNull List<DeeplinkType> includes);

    void setIncludedPackages(@NonNull List<String> packages);

    @NonNull
    ConfigReader getReader();
}
