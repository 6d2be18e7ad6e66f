package io.selmetor.spring.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks whether a field takes part in serialization and deserialization.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {

    /**
     * @return {@code true} if this field should be serialized, {@code false} otherwise.
     */
    boolean serialize() default true;

    /**
     * @return {@code true} if this field should be deserialized, {@code false} otherwise.
     */
    boolean deserialize() default true;
}
