package io.selmetor.spring.datapoint;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Loads optional data point collections by class name.
 */
@AnyThread
public final class ReflectionFactory {

    /**
     * @return a new instance of the named collection, or null when it is absent or not one.
     */
    @Nullable
    public static BaseEditor load(@NonNull String className) {
        try {
            final Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
            return instance instanceof BaseEditor ? (BaseEditor) instance : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
