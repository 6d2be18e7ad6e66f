package io.selmetor.spring.dao;

/**
 * A session a SessionFactory makes; nothing reads from it.
 */
public class Session {
}
