package io.selmetor.spring.context;

/**
 * The context a block is dispatched in.
 */
public interface DispatchContext {
}
