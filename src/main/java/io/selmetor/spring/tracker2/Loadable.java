/*
 * Shared contract for stores: a load on a worker thread plus an enable switch.
 */
package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

@AnyThread
public interface Loadable
{
    @WorkerThread
    void load();

    void setEnabled( boolean enabled );
}
