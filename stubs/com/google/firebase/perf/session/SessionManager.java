/*
 * Stand-in for Firebase Performance's session manager: one shared instance per process.
 */
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
