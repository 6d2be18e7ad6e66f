/*
 * Logging sink whose methods all do nothing, shared through a lazily created instance. It gives
 * LogWrapper a delegate to call; the overloads accept plain messages, format arguments and
 * throwables, and all of them discard their input.
 */
package io.selmetor.spring.logging;

public class Logger2 {

    /**
     * Assigned by getInstance while holding the class lock.
     */
    public static Logger2 INSTANCE;

    /**
     * Synchronizing on the class means only one instance is created even on a concurrent first
     * call; every call takes the lock.
     */
    public synchronized static Logger2 getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Logger2();
        }
        return INSTANCE;
    }


    public Logger2 () {
    }

    public void debug(String message) {
        // NOP
    }
    public void error(String message) {
        // NOP
    }
    public void info(String message) {
        // NOP
    }
    public void verbose(String message) {
        // NOP
    }
    public void trace(String message) {
        // NOP
    }
    public void trace(String format, Object... args) {
        // NOP
    }
    public void debug(String format, Object... args) {
        // NOP
    }
    public void info(String format, Object arg) {
        // NOP
    }
    public void info(String format, Object arg1, Object arg2) {
        // NOP
    }
    public void info(String format, Object... args) {
        // NOP
    }
    public void warn(String message) {
        // NOP
    }
    public void warn(String format, Object arg) {
        // NOP
    }
    public void warn(String format, Object arg1, Object arg2) {
        // NOP
    }
    public void warn(String message, Throwable t) {
        // NOP
    }
    public void error(String message, Throwable t) {
        // NOP
    }

}
