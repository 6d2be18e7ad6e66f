/*
 * Runnable that queries the owner core's user-property store for name and origin, passing
 * resultHolder through so a result can be collected from it.
 */
package io.selmetor.spring.analytics2;

import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesQueryTask implements Runnable {

    public final MeasurementEventManager owner;
    public final AtomicReference resultHolder;
    public final String name;
    public final String origin;

    @Override
    public final void run() {
        // The first string argument is passed as null; only name and origin come from the
        // constructor.
        owner.core.getUserProperties().getUserPropertiesWithKey(resultHolder, (String)null, name, origin);
    }

    public UserPropertiesQueryTask(MeasurementEventManager manager, AtomicReference reference, String packageName, String name, String origin) {
        owner = manager;
        resultHolder = reference;
        this.name = name;
        this.origin = origin;
    }
}
