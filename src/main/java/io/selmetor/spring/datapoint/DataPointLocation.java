package io.selmetor.spring.datapoint;

/**
 * Where a data point is written: the data points or the messaged data points of a request.
 */
public enum DataPointLocation {
    Data,
    Envelope
}
