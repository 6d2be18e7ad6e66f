package io.selmetor.spring.adcore;

import io.selmetor.spring.callback.AdLoadCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the loaders of loaded ads by ad unit, and the registry their errors go to.
 */
public abstract class AdLoaderBase {
    public final AdLoaderRegistry<AdRequestConfig> registry;
    public final Map<String, Object> loadedAds = new ConcurrentHashMap<>();
    public AdLoadCallback loadCallback;

    public AdLoaderBase(AdLoaderRegistry<AdRequestConfig> registry) {
        this.registry = registry;
    }
}
