package io.selmetor.spring.analytics2;

/**
 * A measurement flag whose value falls back to a default.
 */
public interface ConfigurationDefaults extends ConfigFlag {
}
