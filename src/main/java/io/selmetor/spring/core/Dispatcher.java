package io.selmetor.spring.core;

import io.selmetor.spring.context.DispatchContext;

/**
 * Runs blocks for a context. A yielding dispatch is an ordinary dispatch unless a dispatcher says
 * otherwise.
 */
public abstract class Dispatcher {
    public abstract void dispatch(DispatchContext context, Runnable block);

    public void dispatchYield(DispatchContext context, Runnable block) {
        dispatch(context, block);
    }
}
