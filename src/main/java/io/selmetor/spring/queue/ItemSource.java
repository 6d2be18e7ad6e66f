package io.selmetor.spring.queue;

/**
 * How an item is sent: read from its URL, or posted to it with its data.
 */
public enum ItemSource {
    Get,
    Post
}
