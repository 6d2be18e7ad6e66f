/*
 * Holds the AppMeasurementImpl it is built from and passes that instance's core to the base class;
 * the instance must be non-null.
 */
package io.selmetor.spring.analytics2;

import io.selmetor.spring.connection.Preconditions;

public class AppMeasurementComponent extends AppMeasurementBaseComponent implements AppServices {
    public final AppMeasurementImpl appMeasurement;

    public AppMeasurementComponent(AppMeasurementImpl appMeasurement) {
        super(appMeasurement.getCore());
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
    }

}
