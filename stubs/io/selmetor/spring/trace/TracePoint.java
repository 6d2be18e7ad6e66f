/*
 * Stand-in for AspectJ's join point (and its static part, Site) under the names the app's woven
 * code calls; the woven code's strings are hidden, which the real runtime would refuse to parse.
 */
package io.selmetor.spring.trace;

/**
 * The Signature keeps modifiers and the parameter, exception and return types as the strings
 * given, never parsing them into modifier bits or classes as AspectJ's factory does.
 */
public class TracePoint {
    public final Site site;
    public final Object thisObject;
    public final Object target;
    public final Object[] args;

    public TracePoint(Site site, Object thisObject, Object target, Object... args) {
        this.site = site;
        this.thisObject = thisObject;
        this.target = target;
        this.args = args;
    }

    public static class Site {
        public final String kind;
        public final Signature signature;
        public final String file;
        public final int line;

        public Site(String kind, Signature signature, String file, int line) {
            this.kind = kind;
            this.signature = signature;
            this.file = file;
            this.line = line;
        }
    }

    public static class Signature {
        public final String modifiers;
        public final String name;
        public final String declaringType;
        public final String parameterTypes;
        public final String parameterNames;
        public final String exceptionTypes;
        public final String returnType;

        public Signature(String modifiers, String name, String declaringType, String parameterTypes,
                         String parameterNames, String exceptionTypes, String returnType) {
            this.modifiers = modifiers;
            this.name = name;
            this.declaringType = declaringType;
            this.parameterTypes = parameterTypes;
            this.parameterNames = parameterNames;
            this.exceptionTypes = exceptionTypes;
            this.returnType = returnType;
        }
    }
}
