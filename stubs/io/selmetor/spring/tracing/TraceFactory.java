/*
 * Stand-in for AspectJ's join-point factory under the names the app's woven code calls.
 */
package io.selmetor.spring.tracing;

import io.selmetor.spring.trace.TracePoint;

/**
 * makeSite drops the stored class, while AspectJ's static part keeps it in its source location.
 */
public final class TraceFactory {
    public final String file;
    public final Class<?> type;

    public TraceFactory(String file, Class<?> type) {
        this.file = file;
        this.type = type;
    }

    public TracePoint.Signature makeSignature(String modifiers, String name, String declaringType, String parameterTypes,
                                              String parameterNames, String exceptionTypes, String returnType) {
        return new TracePoint.Signature(modifiers, name, declaringType, parameterTypes, parameterNames, exceptionTypes, returnType);
    }

    public TracePoint.Site makeSite(String kind, TracePoint.Signature signature, int line) {
        return new TracePoint.Site(kind, signature, file, line);
    }

    public static TracePoint makeTracePoint(TracePoint.Site site, Object thisObject, Object target, Object arg) {
        return new TracePoint(site, thisObject, target, arg);
    }
}
