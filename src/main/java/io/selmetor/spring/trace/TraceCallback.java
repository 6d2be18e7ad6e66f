/*
 * Single-method callback that receives a Trace2 instance through onTrace.
 */
package io.selmetor.spring.trace;

public interface TraceCallback {

    void onTrace(Trace2 trace);

}
