// Stands in for Google Play services' com.google.android.gms.common.api.PendingResult: a result
// that arrives later, with listeners told its Status once it is set.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {

    public interface StatusListener {
        void onComplete(Status status);
    }

    /** The listener runs once the result is set, or at once if it already is. */
    public abstract void addStatusListener(StatusListener listener);

    /** Waits up to the given time for the result. */
    public abstract R await(long time, TimeUnit unit);
}
