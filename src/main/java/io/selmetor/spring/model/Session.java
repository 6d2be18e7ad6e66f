package io.selmetor.spring.model;

/**
 * The current session a SessionSource hands out; callers only pass it on.
 */
public class Session {
}
