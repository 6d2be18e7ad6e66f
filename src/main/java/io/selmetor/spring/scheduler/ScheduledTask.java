/*
 * Scheduler-based wrapper built from a cache request, with or without an rx Scheduler.
 */
package io.selmetor.spring.scheduler;

import rx.Scheduler;

import io.selmetor.spring.dao.CacheRequest;

public class ScheduledTask extends BaseScheduler {
    public ScheduledTask(CacheRequest request) {

    }

    public ScheduledTask(CacheRequest request, Scheduler scheduler) {
        super(scheduler);
    }


}
