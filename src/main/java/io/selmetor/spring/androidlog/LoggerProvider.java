/*
 * Process-wide holder of one CachedLoggerFactory, so callers going through getInstance share the
 * same logger cache. factoryClassName is that factory's class name, fixed in the static
 * initializer.
 */
package io.selmetor.spring.androidlog;

import io.selmetor.spring.logging.ILoggerFactory;

public class LoggerProvider {
    public static final LoggerProvider instance = new LoggerProvider();
    public static String requestedApiVersion = "1.6.99";
    public static final String factoryClassName;

    static {
        factoryClassName = CachedLoggerFactory.class.getName();
    }

    public static LoggerProvider getInstance() {
        return instance;
    }

    public final ILoggerFactory factory = new CachedLoggerFactory();

    public String getFactoryClassName() {
        return factoryClassName;
    }

    public ILoggerFactory getFactory() {
        return factory;
    }
}
