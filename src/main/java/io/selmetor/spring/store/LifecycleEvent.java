package io.selmetor.spring.store;

/**
 * What changed in a queue store.
 */
public enum LifecycleEvent {
    Add,
    Remove,
    Flush
}
