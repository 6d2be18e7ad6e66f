/*
 * Declares, without implementation, measurement calls on conditional and plain user properties,
 * events, default event parameters, screen names and ids, and the current time. The List and Map
 * results are raw types, so the compiler checks none of their element types.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementProxy {
    void clearConditionalUserProperty(String str);

    List getConditionalUserProperties(String str, String str2);

    long getCurrentTimeMillis();

    String getCurrentScreenClass();

    String getCurrentScreenName();

    String getAppInstanceId();

    String getGmpAppId();

    int getMaxUserProperties(String str);

    Map getUserProperties(String str, String str2, boolean z);

    void logEvent(String str, String str2, Bundle bundle);

    void setDefaultEventParameters(Bundle bundle);

    void setMinimumSessionDuration(String str);

    void setUserProperty(String str, String str2, Bundle bundle);
}
