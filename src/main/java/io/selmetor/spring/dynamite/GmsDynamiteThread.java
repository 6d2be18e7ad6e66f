/*
 * Thread that drops to the lowest priority, then waits on itself until it is interrupted.
 */
package io.selmetor.spring.dynamite;

import android.os.Process;

public final class GmsDynamiteThread extends Thread {
    public GmsDynamiteThread(ThreadGroup threadGroup, String str) {
        // The str argument is ignored; the name is always GmsDynamite.
        super(threadGroup, "GmsDynamite");
    }

    @Override // java.lang.Thread
    public final void run() {
        Process.setThreadPriority(19);
        synchronized (this) {
            try {
                // Any notify or spurious wakeup waits again.
                while (true) {
                    wait();
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
