package io.selmetor.spring.analytics2;

/**
 * A measurement flag that switches a feature on or off.
 */
public interface FeatureFlag extends ConfigFlag {
}
