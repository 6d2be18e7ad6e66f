/*
 * Wraps a DAO for scheduler-based use; the one-argument constructor passes a null scheduler.
 */
package io.selmetor.spring.scheduler;

import rx.Scheduler;

import io.selmetor.spring.orm.AbstractDao;

public class ScheduledAdapter<T,K> extends BaseScheduler  {
    public ScheduledAdapter(AbstractDao<T,K> dao) {
        this(dao,null);
    }

    public ScheduledAdapter(AbstractDao<T,K> dao, Scheduler scheduler) {
        super(scheduler);
    }
}
