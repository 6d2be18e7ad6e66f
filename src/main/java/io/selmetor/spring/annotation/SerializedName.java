package io.selmetor.spring.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies the name under which this field is serialized or deserialized,
 * without changing the name of the field.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface SerializedName {

    /**
     * @return the serialized name
     */
    String value();

    /**
     * @return alternate names accepted when deserializing
     */
    String[] alternate() default {};
}
