package io.selmetor.spring.queue;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.adconfig.AdConfig;
import io.selmetor.spring.adconfig.AdVariation;
import io.selmetor.spring.config.UrlConfig;
import io.selmetor.spring.config.UrlConfigImpl;
import io.selmetor.spring.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The kinds of tracker request, each with its id and endpoint. The endpoint comes from the remote
 * config's URLs, else the host's; a rotation (ad config) for the type that has started by today
 * overrides it.
 */
@AnyThread
public enum DeeplinkType {
    Init("init"),
    Install("install"),
    GetAttribution("get_attribution"),
    Update("update"),
    IdentityLink("identityLink"),
    Smartlink("smartlink"),
    PushTokenAdd("push_token_add"),
    PushTokenRemove("push_token_remove"),
    SessionBegin("session_begin"),
    SessionEnd("session_end"),
    Event("event"),
    Click("click");

    @NonNull
    public static volatile UrlConfig urlConfig = UrlConfigImpl.createDefault();
    /** The URLs a remote config gives; each one it leaves empty falls back to urlConfig. */
    @NonNull
    public static volatile UrlConfig remoteUrlConfig = UrlConfigImpl.createDefault();
    @NonNull
    public static volatile List<AdConfig> adConfigs = new ArrayList<>();

    @NonNull
    public final String id;
    /** The rotation URL picked by loadRotation, its index in the day's variation and that day. */
    @Nullable
    public volatile String rotationUrl = null;
    public volatile int rotationUrlIndex = 0;
    public volatile int rotationUrlDate = 0;

    DeeplinkType(@NonNull String id) {
        this.id = id;
    }

    /**
     * @return the type with that id, or null when none has it.
     */
    @Nullable
    public static DeeplinkType parse(@Nullable String id) {
        for (DeeplinkType type : values()) {
            if (type.id.equals(id)) {
                return type;
            }
        }
        return null;
    }

    public static void setUrlConfig(@NonNull UrlConfig config) {
        urlConfig = config;
    }

    public static void configure(@NonNull UrlConfig config) {
        remoteUrlConfig = config;
    }

    public static void setAdConfig(@NonNull List<AdConfig> configs) {
        adConfigs = new ArrayList<>(configs);
    }

    /** Back to the default endpoints with no rotations. */
    public static void reset() {
        urlConfig = UrlConfigImpl.createDefault();
        remoteUrlConfig = UrlConfigImpl.createDefault();
        adConfigs = new ArrayList<>();
    }

    /**
     * @return the endpoint for this type, Uri.EMPTY when it has none.
     */
    @NonNull
    public Uri getUrl() {
        final int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(TimeUtils.nowDate()));
        for (AdConfig adConfig : adConfigs) {
            if (!id.equals(adConfig.getTypeId())) {
                continue;
            }
            final AdVariation variation = adConfig.getVariation(today);
            if (variation != null && variation.getUrls().length > 0) {
                final int index = rotationUrlIndex;
                return variation.getUrls()[rotationUrl != null && index >= 0 && index < variation.getUrls().length ? index : 0];
            }
        }
        final Uri remoteUrl = getUrl(remoteUrlConfig);
        return remoteUrl.toString().isEmpty() ? getUrl(urlConfig) : remoteUrl;
    }

    @NonNull
    public Uri getUrl(@NonNull UrlConfig config) {
        switch (this) {
            case Init: return config.getInitUrl();
            case Install: return config.getInstallUrl();
            case GetAttribution: return config.getAttributionUrl();
            case Update: return config.getUpdateUrl();
            case IdentityLink: return config.getIdentityLinkUrl();
            case Smartlink: return config.getSmartlinkUrl();
            case PushTokenAdd: return config.getPushTokenAddUrl();
            case PushTokenRemove: return config.getPushTokenRemoveUrl();
            case SessionBegin: return config.getSessionStartUrl();
            case SessionEnd: return config.getSessionEndUrl();
            case Event: return config.getEventUrl();
            default: return Uri.EMPTY;
        }
    }

    /**
     * Restores the stored rotation pick. On a new day the next URL of that day's variation is
     * picked; on the same day the stored pick stays. Without a variation for today, nothing is
     * picked.
     */
    public synchronized void loadRotation(@Nullable String url, int index, int date) {
        rotationUrl = url;
        rotationUrlIndex = index;
        rotationUrlDate = date;
        final int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(TimeUtils.nowDate()));
        for (AdConfig adConfig : adConfigs) {
            if (!id.equals(adConfig.getTypeId())) {
                continue;
            }
            final AdVariation variation = adConfig.getVariation(today);
            if (variation == null || variation.getUrls().length == 0) {
                return;
            }
            if (url == null || date != today) {
                // A first pick starts at 0; a new day moves one on, wrapping at the end.
                rotationUrlIndex = url == null ? 0 : (index + 1) % variation.getUrls().length;
                rotationUrl = variation.getUrls()[rotationUrlIndex].toString();
                rotationUrlDate = today;
            }
            return;
        }
    }

    @Nullable
    public String getRotationUrl() {
        return rotationUrl;
    }

    public int getRotationUrlIndex() {
        return rotationUrlIndex;
    }

    public int getRotationUrlDate() {
        return rotationUrlDate;
    }
}
