package io.selmetor.spring.ads2;

/**
 * Told once a requested ad has loaded.
 */
public interface AdLoadListener {
    void onAdLoaded();
}
