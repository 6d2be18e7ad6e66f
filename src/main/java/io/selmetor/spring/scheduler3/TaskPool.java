/*
 * ObjectPool of Task2 built with false; TaskQueue.drain appends leftover tasks to it.
 */
package io.selmetor.spring.scheduler3;

import io.selmetor.spring.internal.ObjectPool;

public final class TaskPool extends ObjectPool<Task2> {

    public TaskPool() {
        super(false);
    }
}
