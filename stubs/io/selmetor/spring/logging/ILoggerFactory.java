/*
 * Stand-in for SLF4J's logger factory interface under the name the bundled logging binding uses.
 */
package io.selmetor.spring.logging;

public interface ILoggerFactory {
    Logger2 getLogger(String name);
}
