/*
 * Stand-in for SLF4J's named logger base (org.slf4j.helpers.NamedLoggerBase) under the name the
 * bundled logging binding uses.
 */
package io.selmetor.spring.loghelpers;

import io.selmetor.spring.logging.Logger2;

import java.io.Serializable;

public abstract class NamedLoggerBase extends Logger2 implements Serializable {
    protected String name;

    public String getName() {
        return name;
    }
}
