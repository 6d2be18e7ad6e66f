/*
 * Each method returns an iterator over a fixed one-element list: the Android dispatcher factory or
 * the Android exception pre-handler, built directly instead of being found on the class path. Any
 * throwable raised while building that instance is rethrown as ServiceConfigurationError with the
 * same message and cause. This is the error type ServiceLoader uses for provider failures.
 */
package io.selmetor.spring;

import io.selmetor.spring.exceptions.ExceptionPreHandler;
import io.selmetor.spring.dispatchers.DispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

/**
 * Replacements for kotlinx.coroutines ServiceLoader lookups.
 */
public final class ServiceLoaders {

    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new DispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static Iterator loadExceptionHandlers() {
        try {
            return Arrays.asList(new ExceptionPreHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }
}
