package io.selmetor.spring.dao;

/**
 * A request handed to a SessionFactory or a ScheduledTask; neither reads anything from it.
 */
public class CacheRequest {
}
