package io.selmetor.spring.util;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Checks a module by its class name.
 */
@AnyThread
public final class ModuleNameValidator {

    /**
     * @return true when a class of that name can be loaded in this process.
     */
    public static boolean isValid(@NonNull String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
