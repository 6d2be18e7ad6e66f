/*
 * Passes a NetworkCallback result on to AppMeasurementImpl.handleResponse, forwarding status,
 * error and body with the tag fixed at construction; the id and headers are dropped.
 */
package io.selmetor.spring.analytics2;

import java.util.Map;

public final class ResponseListener implements NetworkCallback {
    public final AppMeasurementImpl sink;
    public final String tag;

    @Override
    public final void onResult(String id, int status, Throwable error, byte[] body, Map headers) {
        this.sink.handleResponse(status, error, body, this.tag);
    }

    public ResponseListener(AppMeasurementImpl appMeasurementImpl, String tag) {
        this.sink = appMeasurementImpl;
        this.tag = tag;
    }
}
