package io.selmetor.spring.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a custom adapter class for the annotated type or field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeAdapter {

    /**
     * @return the adapter class to use
     */
    Class<?> value();

    /**
     * @return whether the adapter should be treated as null safe
     */
    boolean nullSafe() default true;
}
