/*
 * Stand-in for AutoValue's @AutoValue marker (com.google.auto.value:auto-value-annotations): the
 * value class it marks is written by hand beside it (transport/AutoValue_Event).
 */
package com.google.auto.value;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoValue {
}
