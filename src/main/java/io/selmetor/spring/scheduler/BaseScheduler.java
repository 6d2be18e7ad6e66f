/*
 * Common parent for scheduler-based wrappers; it holds no state.
 */
package io.selmetor.spring.scheduler;

import rx.Scheduler;

public class BaseScheduler {

    public BaseScheduler() {

    }

    public BaseScheduler(Scheduler scheduler) {

    }
}
