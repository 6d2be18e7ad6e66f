package io.selmetor.spring.analytics2;

/**
 * A single on/off switch; ParamLogFormatter reads it before each formatting choice.
 */
public interface FlagChecker {
    boolean isEnabled();
}
