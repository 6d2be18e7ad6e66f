/*
 * Fetches the user properties for an origin and name from the measurement service and turns them
 * into a bundle keyed by property name. The ServiceCallTask base is given the not-connected
 * message. call queries the service and fills result, and done sends result to the callback. When
 * call adds nothing, done sends an empty bundle.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcf;

import java.util.List;

/**
 * Asks the service for the app's user properties and answers the callback with them as a bundle
 * keyed by name (an empty bundle on failure).
 */
public final class FetchUserPropertiesTask extends ServiceCallTask {
    public final String origin;
    public final String name;
    public final AppMetadata metadata;
    public final boolean includeInternal;
    public final zzcf callback;
    public final Bundle result = new Bundle();

    public FetchUserPropertiesTask(ServiceClient owner, String origin, String name, AppMetadata metadata, boolean includeInternal, zzcf callback) {
        super(owner, "Failed to get user properties; not connected to service");
        this.origin = origin;
        this.name = name;
        this.metadata = metadata;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    public final void call(IMeasurementService service) throws RemoteException {
        List properties = service.getUserPropertiesByName(this.origin, this.name, this.includeInternal, this.metadata);
        // A null list leaves result empty, so done sends an empty bundle.
        if (properties == null) {
            return;
        }
        for (Object item : properties) {
            UserAttributeParcel property = (UserAttributeParcel) item;
            Object value = property.getValue();
            // Only String, Long and Double values are copied, and values of any other type,
            // including null, are skipped. A later property with the same name overwrites an
            // earlier one in the bundle.
            if (value instanceof String) {
                result.putString(property.name, (String) value);
            } else if (value instanceof Long) {
                result.putLong(property.name, (Long) value);
            } else if (value instanceof Double) {
                result.putDouble(property.name, (Double) value);
            }
        }
    }

    @Override
    public final void done() {
        this.owner.analytics.getUtils().sendBundle(this.callback, this.result);
    }
}
