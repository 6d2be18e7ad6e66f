package io.selmetor.spring.logging;

/**
 * Every method discards its message, so enabling LogWrapper produces no output through this
 * default delegate.
 */
public class Logger2 {

    public static Logger2 INSTANCE;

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

}
